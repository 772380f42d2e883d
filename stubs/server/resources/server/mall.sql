-- MallApi: the points mall (goods, types, banner), sign-ins, the points ledger, exchanges and
-- shipping addresses. A user's points are the sum of the ledger (type 0 gain, 1 spend).
CREATE TABLE mall_goods_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(20) NOT NULL
);

-- A store's goods: its staff add and edit them (ManagerApi), members see those 上架 (status 上架 / 已下架).
CREATE TABLE mall_goods (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    name VARCHAR(50) NOT NULL,
    imgUrl VARCHAR(255) NOT NULL,
    price INT NOT NULL,
    inventory INT NOT NULL,
    sort INT NOT NULL,
    type INT NOT NULL,
    status VARCHAR(10) DEFAULT '上架',
    purchases INT DEFAULT 0,
    createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE mall_goods_image (
    id INT AUTO_INCREMENT PRIMARY KEY,
    goodsId INT NOT NULL,
    imgUrl VARCHAR(255) NOT NULL
);

CREATE TABLE mall_slideshow (
    id INT AUTO_INCREMENT PRIMARY KEY,
    shoppingId INT NOT NULL,
    imgUrl VARCHAR(255) NOT NULL
);

CREATE TABLE mall_sign_in (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    signDate DATE NOT NULL,
    continuous INT NOT NULL
);

CREATE TABLE points_ledger (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    type INT NOT NULL,
    number INT NOT NULL,
    remark VARCHAR(100),
    gmtCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE shipping_address (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    consignee VARCHAR(50) NOT NULL,
    cellphone VARCHAR(20) NOT NULL,
    region VARCHAR(100) NOT NULL,
    address VARCHAR(255) NOT NULL,
    is_default BOOLEAN DEFAULT FALSE
);

CREATE TABLE mall_exchange (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    goodsId INT NOT NULL,
    number INT NOT NULL,
    price INT NOT NULL,
    consignee VARCHAR(50),
    cellphone VARCHAR(20),
    address VARCHAR(400),
    logisticsCompany VARCHAR(50) DEFAULT '待发货',
    trackingNumber VARCHAR(50) DEFAULT '',
    gmtCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

INSERT INTO mall_goods_type(id, name) VALUES (1, '舞蹈用品'), (2, '生活周边'), (3, '课程兑换');
ALTER TABLE mall_goods_type ALTER COLUMN id RESTART WITH 4;

INSERT INTO mall_goods(id, storeId, name, imgUrl, price, inventory, sort, type, status, purchases) VALUES
    (1, 1, '专业舞蹈练功服', 'https://oss.example/goods/lgf.png', 500, 20, 1, 1, '上架', 36),
    (2, 1, '舞蹈软底鞋', 'https://oss.example/goods/rdx.png', 300, 35, 2, 1, '上架', 58),
    (3, 1, '单节体验课券', 'https://oss.example/goods/tyk.png', 200, 10, 4, 3, '上架', 120),
    (4, 1, '星光舞蹈帆布袋', 'https://oss.example/goods/fbb.png', 120, 30, 3, 2, '上架', 75),
    (5, 2, '运动保温水杯', 'https://oss.example/goods/sb.png', 150, 50, 1, 2, '上架', 42),
    (6, 1, '护膝护腕套装', 'https://oss.example/goods/hx.png', 260, 0, 5, 1, '已下架', 19);
ALTER TABLE mall_goods ALTER COLUMN id RESTART WITH 7;

INSERT INTO mall_goods_image(goodsId, imgUrl) VALUES
    (1, 'https://img.example.com/mall/1-1.jpg'), (1, 'https://img.example.com/mall/1-2.jpg'),
    (3, 'https://img.example.com/mall/3-1.jpg');

INSERT INTO mall_slideshow(shoppingId, imgUrl) VALUES
    (1, 'https://img.example.com/mall/banner-1.jpg'), (3, 'https://img.example.com/mall/banner-3.jpg');

-- 小舞 (userId 1): 360 points, signed in yesterday on a 2-day streak.
INSERT INTO mall_sign_in(userId, signDate, continuous) VALUES
    (1, DATEADD('DAY', -2, CURRENT_DATE), 1), (1, DATEADD('DAY', -1, CURRENT_DATE), 2);
INSERT INTO points_ledger(userId, type, number, remark, gmtCreated) VALUES
    (1, 0, 400, '新用户注册奖励', DATEADD('DAY', -10, CURRENT_TIMESTAMP)),
    (1, 0, 5, '每日签到', DATEADD('DAY', -2, CURRENT_TIMESTAMP)),
    (1, 0, 10, '每日签到', DATEADD('DAY', -1, CURRENT_TIMESTAMP)),
    (1, 1, 120, '兑换商品：星光舞蹈帆布袋×1', DATEADD('DAY', -5, CURRENT_TIMESTAMP)),
    (1, 0, 65, '完成课后作业', DATEADD('DAY', -3, CURRENT_TIMESTAMP));

INSERT INTO shipping_address(userId, consignee, cellphone, region, address, is_default) VALUES
    (1, '小舞', '13800000001', '浙江省杭州市西湖区', '文三路100号星光小区3幢501', TRUE),
    (1, '小舞妈妈', '13900000011', '浙江省杭州市滨江区', '江南大道200号', FALSE);

INSERT INTO mall_exchange(userId, goodsId, number, price, consignee, cellphone, address, logisticsCompany, trackingNumber, gmtCreated) VALUES
    (1, 4, 1, 120, '小舞', '13800000001', '浙江省杭州市西湖区文三路100号星光小区3幢501', '顺丰速运', 'SF1234567890123', DATEADD('DAY', -5, CURRENT_TIMESTAMP));
