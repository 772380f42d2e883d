-- StorePageApi：门店页（轮播、课表、介绍与相册、产品与套餐、老师、视频）；套餐是 store_package（store_package.sql）
ALTER TABLE store ADD COLUMN IF NOT EXISTS introduce VARCHAR(1000) DEFAULT '';
ALTER TABLE store ADD COLUMN IF NOT EXISTS imgUrl2 VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teacherId INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS attestation VARCHAR(100) DEFAULT '';

-- status 0 = 视频（videoLessonId 为教学视频），1 = 活动（activityId）
CREATE TABLE store_carousel (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    imgUrl VARCHAR(255) DEFAULT '',
    status VARCHAR(2) NOT NULL,
    videoLessonId INT,
    activityId INT,
    sort INT DEFAULT 0
);

CREATE TABLE store_image (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    imgUrl VARCHAR(255) NOT NULL
);

-- 门店产品：category 为舞种名，levelStr 为难度
CREATE TABLE store_product (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    category VARCHAR(50) NOT NULL,
    courseName VARCHAR(100) NOT NULL,
    remark VARCHAR(500) DEFAULT '',
    imgUrl VARCHAR(255) DEFAULT '',
    videoUrl VARCHAR(255) DEFAULT '',
    levelStr VARCHAR(20) DEFAULT ''
);

UPDATE store SET introduce = '星光舞蹈万达店开业于2018年，拥有6间专业舞蹈教室，开设爵士、街舞、中国舞、芭蕾等课程，少儿与成人均可报名。'
    WHERE storeId = 1;
UPDATE store SET introduce = '滨江店毗邻地铁站，主打少儿街舞与拉丁舞。' WHERE storeId = 2;

INSERT INTO store_carousel(storeId, imgUrl, status, videoLessonId, activityId, sort) VALUES
    (1, '', '0', 1, NULL, 1);

INSERT INTO store_image(storeId, imgUrl) VALUES
    (1, 'https://img.antstart.cn/store/1/hall.jpg'), (1, 'https://img.antstart.cn/store/1/room-a.jpg'),
    (1, 'https://img.antstart.cn/store/1/front.jpg'), (2, 'https://img.antstart.cn/store/2/hall.jpg');

INSERT INTO store_product(id, storeId, category, courseName, remark, imgUrl, videoUrl, levelStr) VALUES
    (1, 1, '爵士舞', '爵士舞入门班', '零基础可学，律动与组合并重', '', '', '入门'),
    (2, 1, '中国舞', '中国舞提高班', '身韵、基本功与剧目', '', '', '提高'),
    (3, 1, '街舞', '街舞少儿班', 'Hiphop / Breaking，少儿与成人分班', '', '', '基础'),
    (4, 2, '街舞', '街舞少儿班', '少儿街舞专项', '', '', '基础');

UPDATE app_user SET danceTypeIds = '1' WHERE userId = 2001;

-- 王店长同时是全职老师
UPDATE app_user SET teacherId = 2, attestation = '星光舞蹈店长' WHERE userId = 2;

-- 活动的参与门店（门店活动可在多家门店报名；活动本身见 StaffApi 的 staff_activity）
CREATE TABLE store_activity_store (
    activityId INT NOT NULL,
    storeId INT NOT NULL,
    PRIMARY KEY (activityId, storeId)
);

INSERT INTO store_activity_store(activityId, storeId) VALUES (6001, 1), (6001, 2);
INSERT INTO store_carousel(storeId, imgUrl, status, videoLessonId, activityId, sort) VALUES (1, '', '1', NULL, 6001, 2);
