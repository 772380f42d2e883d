-- 店长：报表、人员、账号变更、试课申请 (ManagerApi)。日期按本月第一天 @m 排开，报表按请求的月份统计
SET @m = CAST(DATE_TRUNC('MONTH', CURRENT_DATE) AS DATE);
SET @p = DATEADD('MONTH', -1, @m);
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS entryDate DATE;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS sex VARCHAR(2) DEFAULT '1';

-- 门店员工：顾问 7001/7002，老师 7003/7004，市场 7005/7006
INSERT INTO app_user(userId, username, nickname, storeId, orgId, enableStore, roleTypes, realname, entryDate) VALUES
    (7001, '13800007001', '张敏', '1', '1', TRUE, 'CONSULTANT', '张敏', DATE '2024-03-01'),
    (7002, '13800007002', '刘洋', '1', '1', TRUE, 'CONSULTANT', '刘洋', DATE '2025-06-15'),
    (7003, '13800007003', '林晓', '1', '1', TRUE, 'TEACHER_FULL', '林晓', DATE '2023-09-01'),
    (7004, '13800007004', '陈雅', '1', '1', TRUE, 'TEACHER_PART', '陈雅', DATE '2025-02-20'),
    (7005, '13800007005', '赵强', '1', '1', TRUE, 'MARKET', '赵强', DATE '2024-11-11'),
    (7006, '13800007006', '孙丽', '1', '1', TRUE, 'MARKET', '孙丽', DATE '2025-08-01');

-- 门店学员：status INTENTION 意向, TRIAL 已试课, MEMBER 会员
CREATE TABLE mgr_student (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    realname VARCHAR(50) NOT NULL,
    mobile VARCHAR(20),
    gender VARCHAR(4),
    age INT,
    status VARCHAR(10) NOT NULL,
    consultantId INT,
    marketId INT,
    channelName VARCHAR(50),
    referrerName VARCHAR(50) DEFAULT '',
    joinDate DATE,
    remark VARCHAR(255) DEFAULT ''
);
INSERT INTO mgr_student VALUES
    (1, 1, '王小雨', '13900000001', '女', 8, 'MEMBER', 7001, 7005, '万达地推', '', DATEADD('DAY', 1, @p), '家长希望周末上课'),
    (2, 1, '李可欣', '13900000002', '女', 26, 'MEMBER', 7001, 7005, '美团点评', '', DATEADD('DAY', 2, @m), ''),
    (3, 1, '赵子涵', '13900000003', '男', 10, 'MEMBER', 7002, 7006, '学校合作', '王小雨', DATEADD('DAY', 4, @m), '转介绍'),
    (4, 1, '周婉', '13900000004', '女', 30, 'TRIAL', 7002, 7005, '美团点评', '', DATEADD('DAY', 5, @m), '想学爵士'),
    (5, 1, '吴桐', '13900000005', '男', 7, 'INTENTION', 7001, 7006, '学校合作', '', DATEADD('DAY', 6, @m), '试课时间待定'),
    (6, 1, '郑佳', '13900000006', '女', 22, 'INTENTION', 7002, 7005, '万达地推', '', CURRENT_DATE, '晚上有空'),
    (7, 1, '钱多多', '13900000007', '女', 9, 'TRIAL', 7001, 7006, '万达地推', '', DATEADD('DAY', 3, @p), ''),
    (8, 2, '何晨', '13900000008', '男', 12, 'MEMBER', 7001, 7005, '社区活动', '', DATEADD('DAY', 2, @m), '');
ALTER TABLE mgr_student ALTER COLUMN id RESTART WITH 100;

-- 套餐卡：cardType 0 少儿, 1 成人, 2 特殊
CREATE TABLE sale_card (
    cardId INT PRIMARY KEY,
    storeId INT NOT NULL,
    cardName VARCHAR(50) NOT NULL,
    cardType INT NOT NULL,
    price DECIMAL(10, 2) NOT NULL
);
INSERT INTO sale_card VALUES
    (1, 1, '少儿48次卡', 0, 4800), (2, 1, '少儿季卡', 0, 3000), (3, 1, '成人年卡', 1, 6800),
    (4, 1, '成人20次卡', 1, 2400), (5, 1, '集训营特训卡', 2, 1800), (6, 2, '少儿48次卡', 0, 4600);

-- 成交记录：dealType BUY 购买, UPGRADE 升级, REFUND 退费
CREATE TABLE sale_record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    studentId INT NOT NULL,
    cardId INT NOT NULL,
    consultantId INT NOT NULL,
    dealType VARCHAR(10) NOT NULL,
    amount DECIMAL(10, 2) NOT NULL,
    receiveAmount DECIMAL(10, 2) NOT NULL,
    saleDate DATE NOT NULL,
    refundAmount DECIMAL(10, 2) DEFAULT 0,
    refundDate DATE,
    remainCount INT,
    remainDay INT
);
INSERT INTO sale_record(id, storeId, studentId, cardId, consultantId, dealType, amount, receiveAmount, saleDate, refundAmount, refundDate, remainCount, remainDay) VALUES
    (1, 1, 1, 1, 7001, 'BUY', 4800, 4800, DATEADD('DAY', 2, @p), 0, NULL, 30, 200),
    (2, 1, 2, 3, 7001, 'BUY', 6800, 6000, DATEADD('DAY', 3, @m), 0, NULL, 99, 350),
    (3, 1, 3, 2, 7002, 'BUY', 3000, 3000, DATEADD('DAY', 5, @m), 0, NULL, 24, 80),
    (4, 1, 1, 5, 7001, 'BUY', 1800, 1800, CURRENT_DATE, 0, NULL, 10, 30),
    (5, 1, 3, 1, 7002, 'UPGRADE', 1800, 1800, DATEADD('DAY', 6, @m), 0, NULL, 40, 300),
    (6, 1, 7, 4, 7001, 'REFUND', 2400, 2400, DATEADD('DAY', 4, @p), 1600, DATEADD('DAY', 7, @m), 0, 0),
    (7, 2, 8, 6, 7001, 'BUY', 4600, 4600, DATEADD('DAY', 2, @m), 0, NULL, 48, 360);
ALTER TABLE sale_record ALTER COLUMN id RESTART WITH 100;

-- 套餐微调：改次数与有效期
CREATE TABLE card_tuning (
    id INT AUTO_INCREMENT PRIMARY KEY,
    saleId INT NOT NULL,
    tuningDate DATE NOT NULL,
    preTuningCount INT, tuningCount INT,
    preTuningStartDate DATE, preTuningEndDate DATE,
    tuningStartDate DATE, tuningEndDate DATE,
    remark VARCHAR(255)
);
INSERT INTO card_tuning(saleId, tuningDate, preTuningCount, tuningCount, preTuningStartDate, preTuningEndDate, tuningStartDate, tuningEndDate, remark) VALUES
    (1, DATEADD('DAY', 8, @m), 32, 30, DATEADD('DAY', 2, @p), DATEADD('DAY', 365, @p), DATEADD('DAY', 2, @p), DATEADD('DAY', 395, @p), '请假一个月，顺延有效期并扣2次'),
    (3, CURRENT_DATE, 24, 26, DATEADD('DAY', 5, @m), DATEADD('DAY', 95, @m), DATEADD('DAY', 5, @m), DATEADD('DAY', 95, @m), '赠送2次体验'),
    (1, DATEADD('DAY', 10, @p), 34, 32, DATEADD('DAY', 2, @p), DATEADD('DAY', 365, @p), DATEADD('DAY', 2, @p), DATEADD('DAY', 365, @p), '补扣漏签两次');

-- 试课：status APPLY 已申请（待上课）, DONE 已试课
CREATE TABLE trial_class (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    studentId INT NOT NULL,
    consultantId INT,
    className VARCHAR(50),
    scheduleName VARCHAR(50),
    classDate DATE NOT NULL,
    startTime VARCHAR(5),
    endTime VARCHAR(5),
    status VARCHAR(10) NOT NULL
);
INSERT INTO trial_class(storeId, studentId, consultantId, className, scheduleName, classDate, startTime, endTime, status) VALUES
    (1, 2, 7001, '成人爵士舞基础班', '第1节 律动入门', DATEADD('DAY', 1, @m), '19:00', '20:30', 'DONE'),
    (1, 3, 7002, '少儿中国舞班', '第3节 手位组合', DATEADD('DAY', 3, @m), '10:00', '11:00', 'DONE'),
    (1, 4, 7002, '成人爵士舞基础班', '第2节 地板动作', DATEADD('DAY', 3, @m), '19:00', '20:30', 'DONE'),
    (1, 7, 7001, '少儿中国舞班', '第1节 基本站姿', DATEADD('DAY', 5, @p), '10:00', '11:00', 'DONE'),
    (1, 5, 7001, '少儿街舞班', '第4节 Breaking基础', DATEADD('DAY', 3, CURRENT_DATE), '16:00', '17:00', 'APPLY'),
    (1, 6, 7002, '成人爵士舞基础班', '第5节 完整组合', DATEADD('DAY', 5, CURRENT_DATE), '19:00', '20:30', 'APPLY');

-- 跟进记录
CREATE TABLE follow_up (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    studentId INT NOT NULL,
    consultantId INT NOT NULL,
    followDate DATE NOT NULL,
    remark VARCHAR(255)
);
INSERT INTO follow_up(storeId, studentId, consultantId, followDate, remark) VALUES
    (1, 4, 7002, DATEADD('DAY', 6, @m), '试课后很满意，考虑成人年卡'),
    (1, 5, 7001, DATEADD('DAY', 6, @m), '电话沟通，家长周末有空'),
    (1, 6, 7002, DATEADD('DAY', 6, @m), '已加微信，发送课表'),
    (1, 5, 7001, DATEADD('DAY', 8, @m), '约好下周试课'),
    (1, 7, 7001, DATEADD('DAY', 9, @p), '暂不考虑报名');

-- 账号变更申请：status 0 待处理, 1 已通过, 2 已拒绝；通过后学员手机号改为新号
CREATE TABLE account_apply (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    studentId INT NOT NULL,
    applyUserId INT NOT NULL,
    preMobile VARCHAR(20) NOT NULL,
    mobile VARCHAR(20) NOT NULL,
    applyTime TIMESTAMP NOT NULL,
    status INT DEFAULT 0,
    auditUserId INT,
    optTime TIMESTAMP,
    reason VARCHAR(100) DEFAULT ''
);
INSERT INTO account_apply(storeId, studentId, applyUserId, preMobile, mobile, applyTime, status, auditUserId, optTime, reason) VALUES
    (1, 1, 7001, '13900000001', '13700000011', DATEADD('DAY', -2, CURRENT_TIMESTAMP), 0, NULL, NULL, ''),
    (1, 4, 7002, '13900000004', '13700000044', DATEADD('DAY', -1, CURRENT_TIMESTAMP), 0, NULL, NULL, ''),
    (1, 3, 7002, '13900000003', '13600000033', DATEADD('DAY', -20, CURRENT_TIMESTAMP), 2, 2, DATEADD('DAY', -19, CURRENT_TIMESTAMP), '家长未确认'),
    (1, 2, 7001, '13900000022', '13900000002', DATEADD('DAY', -30, CURRENT_TIMESTAMP), 1, 2, DATEADD('DAY', -29, CURRENT_TIMESTAMP), '本人换号');

-- 员工性别：1 男, 2 女
UPDATE app_user SET sex = '2' WHERE userId IN (7001, 7003, 7004, 7006);

-- 老师 7003/7004 本月与上月的课节（course_schedule 见 course.sql），签到与试课
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (7001, 1, 7001, '爵士舞基础', '成人爵士舞基础班', 7003, DATEADD('DAY', 1, @m), '19:00', '20:30', '第1节', 12, 'A教室', TRUE),
    (7002, 1, 7001, '爵士舞基础', '成人爵士舞基础班', 7003, DATEADD('DAY', 8, @m), '19:00', '20:30', '第2节', 12, 'A教室', TRUE),
    (7003, 1, 7002, '中国舞', '少儿中国舞班', 7004, DATEADD('DAY', 3, @m), '10:00', '11:00', '第3节', 16, 'B教室', TRUE),
    (7004, 1, 7002, '中国舞', '少儿中国舞班', 7004, DATEADD('DAY', 5, @p), '10:00', '11:00', '第2节', 16, 'B教室', TRUE);
INSERT INTO course_booking(scheduleId, userId) VALUES (7001, 1), (7001, 3002), (7002, 1), (7003, 3003);
INSERT INTO course_sign(scheduleId, userId, cardId, signTime) VALUES
    (7001, 1, 3001, DATEADD('DAY', 1, @m)), (7001, 3002, NULL, DATEADD('DAY', 1, @m)),
    (7002, 1, 3001, DATEADD('DAY', 8, @m)), (7003, 3003, NULL, DATEADD('DAY', 3, @m)), (7004, 3003, NULL, DATEADD('DAY', 5, @p));
INSERT INTO course_try_apply(scheduleId, userId) VALUES (7001, 3002), (7003, 3003);

-- 积分商城商品（店务管理端）：status 上架 / 已下架
CREATE TABLE mall_goods_type_admin (
    id INT PRIMARY KEY,
    name VARCHAR(20) NOT NULL
);
INSERT INTO mall_goods_type_admin VALUES (1, '舞蹈用品'), (2, '生活周边'), (3, '课程兑换');

CREATE TABLE mall_goods_admin (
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
INSERT INTO mall_goods_admin(storeId, name, imgUrl, price, inventory, sort, type, status, purchases) VALUES
    (1, '专业练功服', 'https://oss.example/goods/lgf.png', 800, 20, 1, 1, '上架', 6),
    (1, '舞蹈软底鞋', 'https://oss.example/goods/rdx.png', 500, 35, 2, 1, '上架', 12),
    (1, '星光帆布包', 'https://oss.example/goods/fbb.png', 300, 0, 3, 2, '已下架', 40),
    (1, '爵士舞体验课一节', 'https://oss.example/goods/tyk.png', 1000, 10, 4, 3, '上架', 3),
    (2, '运动水杯', 'https://oss.example/goods/sb.png', 200, 50, 1, 2, '上架', 8);
