-- 市场：门店的获客渠道与渠道跟进记录（ChannelApi）。市场人员是 staff_role 里 roleTypes 含 MARKET 的员工。
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS entryDate DATE;
-- 1 男, 2 女
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS sex VARCHAR(2) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50) DEFAULT '';

INSERT INTO app_user(userId, username, nickname, orgId) VALUES
    (8001, '13800008001', '李娜', '1'),
    (8002, '13800008002', '周杰', '1'),
    (8003, '13800008003', '陈晨', '1'),
    (8004, '13800008004', '刘洋', '1'),
    (8005, '13800008005', '黄蕾', '1');
INSERT INTO staff_role VALUES (8001, 1, 'CONSULTANT'), (8002, 1, 'CONSULTANT'), (8003, 1, 'MARKET'), (8004, 1, 'MARKET'),
    (8005, 2, 'CONSULTANT,MARKET');
UPDATE app_user SET entryDate = DATE '2024-03-01', sex = '2', realname = nickname WHERE userId BETWEEN 8001 AND 8005;
UPDATE app_user SET sex = '1' WHERE userId IN (8002, 8004);

CREATE TABLE store_channel (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    adminId INT,
    channelName VARCHAR(100) NOT NULL,
    address VARCHAR(255) DEFAULT '',
    nameOne VARCHAR(50) DEFAULT '',
    positionOne VARCHAR(50) DEFAULT '',
    phoneOne VARCHAR(20) DEFAULT '',
    nameTwo VARCHAR(50) DEFAULT '',
    positionTwo VARCHAR(50) DEFAULT '',
    phoneTwo VARCHAR(20) DEFAULT '',
    remark VARCHAR(255) DEFAULT '',
    flowPrice DECIMAL(10, 2) DEFAULT 0
);

CREATE TABLE channel_follow (
    id INT AUTO_INCREMENT PRIMARY KEY,
    channelId INT NOT NULL,
    adminId INT,
    upTime DATE,
    nextTime DATE,
    remark VARCHAR(255) DEFAULT ''
);

INSERT INTO store_channel(id, storeId, adminId, channelName, address, nameOne, positionOne, phoneOne, nameTwo, positionTwo, phoneTwo, remark, flowPrice) VALUES
    (1, 1, 8003, '万达广场地推', '杭州市西湖区文三路万达广场一楼', '马晓东', '物业经理', '13700001111', '', '', '', '周末设点发传单', 1500),
    (2, 1, 8003, '文三路小学', '杭州市西湖区文三路58号', '何老师', '教务主任', '13700002222', '吴老师', '班主任', '13700003333', '课后兴趣班合作', 0),
    (3, 1, 8004, '美团点评', '线上', '', '', '', '', '', '', '团购引流', 800),
    (4, 2, 8005, '滨江社区中心', '杭州市滨江区江南大道社区中心', '丁主任', '社区主任', '13700004444', '', '', '', '', 0);
ALTER TABLE store_channel ALTER COLUMN id RESTART WITH 100;

INSERT INTO channel_follow(channelId, adminId, upTime, nextTime, remark) VALUES
    (1, 8003, DATEADD('DAY', -14, CURRENT_DATE), DATEADD('DAY', -7, CURRENT_DATE), '确认周末场地'),
    (1, 8003, DATEADD('DAY', -7, CURRENT_DATE), DATEADD('DAY', 7, CURRENT_DATE), '送去新一批宣传单'),
    (2, 8003, DATEADD('DAY', -3, CURRENT_DATE), DATEADD('DAY', 10, CURRENT_DATE), '商量期末汇演合作');
