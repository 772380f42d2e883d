-- 课程顾问：门店学员、跟进、试课、套餐卡、购买记录与分笔收款、签到（StudentApi）。
-- 日期都相对今天，列表与统计都由这些行算出。顾问/市场是 app_user 的员工（channel.sql）。
-- 课程是 CourseApi 的 course_schedule（course.sql）：这里只加入学员们上过的往期课。

-- 学员是其手机号的 App 账号：userId 是 username 为该手机号的 app_user 的 userId；一个账号可以是几家门店的学员
CREATE TABLE student (
    userId INT NOT NULL,
    storeId INT NOT NULL,
    realname VARCHAR(50) NOT NULL,
    mobile VARCHAR(20) NOT NULL,
    gender VARCHAR(4) DEFAULT '',
    birthday DATE,
    -- intention 意向, formal 正式, lost 流失, visitor 游客
    status VARCHAR(20) NOT NULL,
    counselorId INT,
    marketId INT,
    channelId INT,
    referrerId INT,
    teacherName VARCHAR(50) DEFAULT '',
    joinDate DATE DEFAULT CURRENT_DATE,
    remark VARCHAR(255) DEFAULT '',
    imgUrl VARCHAR(255) DEFAULT '',
    PRIMARY KEY (userId, storeId)
);

CREATE TABLE student_card_tuning (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userMealCardId INT NOT NULL,
    adminId INT,
    preNum INT, lastNum INT, preDay INT, lastDay INT,
    remark VARCHAR(255) DEFAULT '',
    tuningDate DATE
);

-- 套餐是 store_package（store_package.sql），学员的卡是会员的卡 user_package（course.sql）；微调与购买记录的 userMealCardId 是卡的 id。
-- 购买记录：receiveAmount 应收（套餐价），realAmount 实收（销售金额，等于各笔收款之和）
CREATE TABLE student_purchase (
    userMealCardDealId INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    packageId INT NOT NULL,
    userMealCardId INT,
    receiveAmount DECIMAL(10, 2),
    realAmount DECIMAL(10, 2),
    counselorId INT,
    marketId INT,
    recommendId INT,
    -- new 新购, renew 续费, upgrade 升卡（subAmount 应补差）
    dealType VARCHAR(10) DEFAULT 'new',
    subAmount DECIMAL(10, 2) DEFAULT 0,
    refundAmount DECIMAL(10, 2) DEFAULT 0,
    refundDate DATE,
    dealDate DATE DEFAULT CURRENT_DATE,
    remark VARCHAR(255) DEFAULT '',
    protocolNo VARCHAR(50) DEFAULT '',
    protocolImgUrl VARCHAR(255) DEFAULT ''
);

-- 分笔收款。dictValue: 0 现金, 1 支付宝, 2 微信, 3 效益宝, 4 POS
CREATE TABLE student_payment (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userMealCardDealId INT NOT NULL,
    dictValue VARCHAR(4) NOT NULL,
    amount DECIMAL(10, 2) NOT NULL,
    orderNo VARCHAR(50) DEFAULT '',
    imgUrl VARCHAR(255) DEFAULT ''
);

-- 一人试上门店的一节课：顾问为学员约的（adminId 是顾问），会员在课程详情页自己申请的（app/store/tryApply，adminId 空）
CREATE TABLE student_try_course (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    scheduleId INT NOT NULL,
    adminId INT,
    createDate DATE DEFAULT CURRENT_DATE,
    -- APPLY 已预约, DONE 已上课
    status VARCHAR(10) DEFAULT 'APPLY'
);

CREATE TABLE student_follow (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    adminId INT,
    followType VARCHAR(10),
    followDate DATE DEFAULT CURRENT_DATE,
    content VARCHAR(255) DEFAULT '',
    nextFollowDate DATE,
    mealCardId VARCHAR(20) DEFAULT '',
    scheduleId VARCHAR(20) DEFAULT ''
);

-- 跟进状态；scene 是打开跟进页的列表（1 正式, 2 意向, 3 流失, 4 快到期, 5 次数少, 6 未上课, 7 已试课）
CREATE TABLE student_track_type (
    scene VARCHAR(4) NOT NULL,
    type VARCHAR(10) NOT NULL,
    description VARCHAR(50) NOT NULL
);

INSERT INTO student_track_type VALUES
    ('1', '11', '课程回访'), ('1', '12', '续费沟通'),
    ('2', '21', '电话沟通'), ('2', '22', '到店参观'), ('2', '23', '预约试课'), ('2', '24', '暂无意向'),
    ('3', '31', '挽回沟通'), ('3', '32', '确认流失'),
    ('4', '41', '到期提醒'), ('4', '12', '续费沟通'),
    ('5', '51', '次数提醒'), ('5', '12', '续费沟通'),
    ('6', '61', '缺课提醒'), ('6', '62', '请假登记'),
    ('7', '71', '试课回访'), ('7', '72', '报名意向');

INSERT INTO student(userId, storeId, realname, mobile, gender, birthday, status, counselorId, marketId, channelId, referrerId, teacherName, joinDate, remark) VALUES
    (8101, 1, '张小雨', '13900008101', '女', DATE '2014-05-01', 'formal', 8001, 8003, 1, NULL, '林晓', DATEADD('DAY', -60, CURRENT_DATE), '家长周末接送'),
    (8102, 1, '王佳怡', '13900008102', '女', DATE '1995-09-12', 'formal', 8001, 8004, 3, NULL, '陈雅', DATEADD('DAY', -90, CURRENT_DATE), ''),
    (8103, 1, '刘子涵', '13900008103', '男', DATE '2012-03-20', 'formal', 8002, 8003, 2, 8101, '赵飞', DATEADD('DAY', -70, CURRENT_DATE), ''),
    (8104, 1, '陈思琪', '13900008104', '女', DATE '1998-11-02', 'formal', 8002, 8004, 3, NULL, '', DATEADD('DAY', -120, CURRENT_DATE), ''),
    (8105, 1, '赵一鸣', '13900008105', '男', DATE '2015-07-08', 'intention', 8001, 8003, 1, NULL, '林晓', DATEADD('DAY', -10, CURRENT_DATE), '想学街舞'),
    (8106, 1, '孙悦', '13900008106', '女', DATE '1999-01-15', 'intention', 8001, 8004, 3, NULL, '', DATEADD('DAY', -5, CURRENT_DATE), ''),
    (8107, 1, '周可欣', '13900008107', '女', DATE '2013-12-30', 'intention', 8002, 8003, 2, 8103, '', DATEADD('DAY', -2, CURRENT_DATE), ''),
    (8108, 1, '吴昊', '13900008108', '男', DATE '1990-06-06', 'lost', 8001, 8004, 3, NULL, '', DATEADD('DAY', -300, CURRENT_DATE), '工作调动'),
    (8109, 1, '郑美玲', '13900008109', '女', DATE '2000-04-18', 'formal', 8002, 8003, 1, NULL, '', DATEADD('DAY', -200, CURRENT_DATE), ''),
    (8110, 2, '何晓', '13900008110', '男', DATE '2011-02-02', 'formal', 8005, 8005, 4, NULL, '', DATEADD('DAY', -30, CURRENT_DATE), '');
-- 有 App 账号的学员：userId 就是其 app_user 的 userId
INSERT INTO student(userId, storeId, realname, mobile, gender, status, counselorId, marketId, referrerId, joinDate) VALUES
    (1, 1, '小舞', '13800000001', '女', 'formal', 2, NULL, 9001, DATEADD('DAY', -20, CURRENT_DATE)),
    (9001, 1, '林可', '13700009001', '女', 'intention', 2, NULL, NULL, DATEADD('DAY', -45, CURRENT_DATE)),
    (9002, 1, '周游', '13700009002', '男', 'visitor', NULL, 8003, NULL, DATEADD('DAY', -50, CURRENT_DATE)),
    (2, 2, '王店长', '13800000002', '女', 'formal', 2, NULL, NULL, DATEADD('DAY', -211, CURRENT_DATE)),
    (6001, 1, '李小雨', '13800006001', '女', 'formal', 8001, NULL, NULL, DATEADD('DAY', -32, CURRENT_DATE)),
    (6002, 1, '张可可', '13800006002', '女', 'intention', 8001, NULL, NULL, DATEADD('DAY', -40, CURRENT_DATE));

-- 学员的卡：条款取自所买的套餐，过了有效期的已过期
INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume,
        startDate, buyDate, endDate, type, typeName)
SELECT c.id, c.userId, p.storeId, p.packageId, p.name, p.category, CASE WHEN c.endDate < CURRENT_DATE THEN '4' ELSE '2' END,
    p.number, c.remain, p.consume, c.buyDate, c.buyDate, c.endDate, p.type, p.typeName
FROM (VALUES
    (1, 8101, 1, DATEADD('DAY', -60, CURRENT_DATE), DATEADD('DAY', 305, CURRENT_DATE), 0),
    (2, 8102, 2, DATEADD('DAY', -90, CURRENT_DATE), DATEADD('DAY', 275, CURRENT_DATE), 30),
    (3, 8102, 6, DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', 150, CURRENT_DATE), 8),
    (4, 8103, 3, DATEADD('DAY', -70, CURRENT_DATE), DATEADD('DAY', 20, CURRENT_DATE), 12),
    (5, 8104, 4, DATEADD('DAY', -100, CURRENT_DATE), DATEADD('DAY', 20, CURRENT_DATE), 3),
    (6, 8109, 5, DATEADD('DAY', -40, CURRENT_DATE), DATEADD('DAY', -10, CURRENT_DATE), 0),
    (7, 8110, 7, DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', 150, CURRENT_DATE), 0)
) AS c(id, userId, packageId, buyDate, endDate, remain) JOIN store_package p ON p.packageId = c.packageId;

INSERT INTO student_card_tuning(userMealCardId, adminId, preNum, lastNum, preDay, lastDay, remark, tuningDate) VALUES
    (4, 2, 10, 12, 20, 20, '补偿停课两次', DATEADD('DAY', -15, CURRENT_DATE));

INSERT INTO student_purchase(userMealCardDealId, userId, storeId, packageId, userMealCardId, receiveAmount, realAmount, counselorId, marketId, recommendId, dealType, dealDate, remark, protocolNo) VALUES
    (1, 8101, 1, 1, 1, 6800, 6120, 8001, 8003, NULL, 'new', DATEADD('DAY', -60, CURRENT_DATE), '年卡九折', 'XY2026001'),
    (2, 8102, 1, 2, 2, 3600, 3600, 8001, 8004, NULL, 'new', DATEADD('DAY', -90, CURRENT_DATE), '', 'XY2026002'),
    (3, 8102, 1, 6, 3, 3000, 3000, 8001, 8004, NULL, 'renew', DATEADD('DAY', -30, CURRENT_DATE), '加购私教', 'XY2026003'),
    (4, 8103, 1, 3, 4, 2400, 2400, 8002, 8003, 8101, 'new', DATEADD('DAY', -70, CURRENT_DATE), '', 'XY2026004'),
    (5, 8104, 1, 4, 5, 980, 980, 8002, 8004, NULL, 'new', DATEADD('DAY', -100, CURRENT_DATE), '', 'XY2026005'),
    (6, 8109, 1, 5, 6, 699, 699, 8002, 8003, NULL, 'new', DATEADD('DAY', -40, CURRENT_DATE), '', 'XY2026006'),
    (7, 8110, 2, 7, 7, 3800, 3800, 8005, 8005, NULL, 'new', DATEADD('DAY', -30, CURRENT_DATE), '', 'XY2026007');
INSERT INTO student_purchase(userMealCardDealId, userId, storeId, packageId, userMealCardId, receiveAmount, subAmount, realAmount, counselorId, marketId, dealType, dealDate, remark) VALUES
    (8, 8102, 1, 2, 2, 3600, 2620, 2620, 8001, 8004, 'upgrade', DATEADD('DAY', -88, CURRENT_DATE), '体验卡升48次卡');
UPDATE student_purchase SET refundAmount = 1500, refundDate = DATEADD('DAY', -1, CURRENT_DATE) WHERE userMealCardDealId = 3;
UPDATE student_purchase SET refundAmount = 300, refundDate = DATEADD('DAY', -35, CURRENT_DATE) WHERE userMealCardDealId = 6;
ALTER TABLE student_purchase ALTER COLUMN userMealCardDealId RESTART WITH 100;

INSERT INTO student_payment(userMealCardDealId, dictValue, amount, orderNo) VALUES
    (1, '2', 3000, 'WX0001'), (1, '4', 3120, 'POS0001'), (2, '1', 3600, 'ZFB0001'), (3, '0', 3000, ''),
    (4, '2', 2400, 'WX0002'), (5, '0', 980, ''), (6, '2', 699, 'WX0003'), (7, '4', 3800, 'POS0002');

INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName) VALUES
    (8001, 1, 8001, '少儿中国舞A班', '周六下午班', NULL, DATEADD('DAY', -40, CURRENT_DATE), '16:00', '17:00', '第8节', 16, 'B教室'),
    (8002, 1, 8002, '成人爵士舞入门班', '周二晚班', NULL, DATEADD('DAY', -20, CURRENT_DATE), '19:00', '20:30', '第5节', 12, 'A教室'),
    (8003, 1, 8003, '少儿街舞班', '周日上午班', NULL, DATEADD('DAY', -5, CURRENT_DATE), '10:00', '11:00', '第6节', 16, '1号厅'),
    (8004, 1, 8001, '少儿中国舞A班', '周六下午班', NULL, DATEADD('DAY', -3, CURRENT_DATE), '16:00', '17:00', '第12节', 16, 'B教室'),
    (8005, 1, 8001, '少儿中国舞A班', '周六下午班', NULL, DATEADD('DAY', -2, CURRENT_DATE), '16:00', '17:00', '第13节', 16, 'B教室');

INSERT INTO student_try_course(userId, storeId, scheduleId, adminId, createDate, status) VALUES
    (8105, 1, 8004, 8001, DATEADD('DAY', -4, CURRENT_DATE), 'DONE'),
    (8103, 1, 8001, 8002, DATEADD('DAY', -72, CURRENT_DATE), 'DONE');

-- 签到（sign_in，见 course.sql）：cardId 是 student_card 的卡
INSERT INTO sign_in(userId, cardId, scheduleId, courseNumber, signDate) VALUES
    (8104, 5, 8001, 1, DATEADD('DAY', -40, CURRENT_DATE)),
    (8102, 2, 8002, 1, DATEADD('DAY', -20, CURRENT_DATE)),
    (8103, 4, 8003, 1, DATEADD('DAY', -5, CURRENT_DATE)),
    (8101, 1, 8005, 1, DATEADD('DAY', -2, CURRENT_DATE));

INSERT INTO student_follow(userId, storeId, adminId, followType, followDate, content, nextFollowDate) VALUES
    (8105, 1, 8001, '21', DATEADD('DAY', -9, CURRENT_DATE), '家长咨询少儿街舞课时安排', DATEADD('DAY', -5, CURRENT_DATE)),
    (8105, 1, 8001, '23', DATEADD('DAY', -5, CURRENT_DATE), '约好周末试课', DATEADD('DAY', 2, CURRENT_DATE)),
    (8106, 1, 8001, '22', DATEADD('DAY', -4, CURRENT_DATE), '到店看了环境，考虑中', DATEADD('DAY', 3, CURRENT_DATE)),
    (8101, 1, 8001, '11', DATEADD('DAY', -10, CURRENT_DATE), '孩子上课积极，家长满意', DATEADD('DAY', 20, CURRENT_DATE));
