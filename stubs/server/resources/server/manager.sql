-- 店长：报表、人员、账号变更、试课申请 (ManagerApi)。日期按本月第一天 @m 排开，报表按请求的月份统计
SET @m = CAST(DATE_TRUNC('MONTH', CURRENT_DATE) AS DATE);
SET @p = DATEADD('MONTH', -1, @m);
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS entryDate DATE;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS sex VARCHAR(2) DEFAULT '1';

-- 门店员工：顾问 7001/7002，老师 7003/7004，市场 7005/7006
INSERT INTO app_user(userId, username, nickname, orgId, realname, entryDate) VALUES
    (7001, '13800007001', '张敏', '1', '张敏', DATE '2024-03-01'),
    (7002, '13800007002', '刘洋', '1', '刘洋', DATE '2025-06-15'),
    (7003, '13800007003', '林晓', '1', '林晓', DATE '2023-09-01'),
    (7004, '13800007004', '陈雅', '1', '陈雅', DATE '2025-02-20'),
    (7005, '13800007005', '赵强', '1', '赵强', DATE '2024-11-11'),
    (7006, '13800007006', '孙丽', '1', '孙丽', DATE '2025-08-01');
INSERT INTO staff_role VALUES (7001, 1, 'CONSULTANT'), (7002, 1, 'CONSULTANT'), (7003, 1, 'TEACHER_FULL'), (7004, 1, 'TEACHER_PART'),
    (7005, 1, 'MARKET'), (7006, 1, 'MARKET');
-- 老师 7003/7004 在本店任教；王店长的性别与入职日期
UPDATE app_user SET teacherId = userId, danceTypeIds = CASE userId WHEN 7003 THEN '1' ELSE '2' END WHERE userId IN (7003, 7004);
UPDATE app_user SET sex = '2', entryDate = DATE '2023-03-01' WHERE userId = 2;

-- 门店学员、套餐、购买、微调、试课、跟进都在 student.sql 的表里（顾问/市场页面与店长报表读同一份数据）。
-- 这里加入张敏/刘洋/赵强/孙丽负责的学员（7101..7108），日期按 @m 排开；套餐是 store_package，卡是 user_package。
INSERT INTO student(userId, storeId, realname, mobile, gender, birthday, status, counselorId, marketId, channelId, referrerId, joinDate, remark) VALUES
    (7101, 1, '王小雨', '13900000001', '女', DATEADD('YEAR', -8, CURRENT_DATE), 'formal', 7001, 7005, 1, NULL, DATEADD('DAY', 1, @p), '家长希望周末上课'),
    (7102, 1, '李可欣', '13900000002', '女', DATEADD('YEAR', -26, CURRENT_DATE), 'formal', 7001, 7005, 3, NULL, DATEADD('DAY', 2, @m), ''),
    (7103, 1, '赵子涵', '13900000003', '男', DATEADD('YEAR', -10, CURRENT_DATE), 'formal', 7002, 7006, 2, 7101, DATEADD('DAY', 4, @m), '转介绍'),
    (7104, 1, '周婉', '13900000004', '女', DATEADD('YEAR', -30, CURRENT_DATE), 'intention', 7002, 7005, 3, NULL, DATEADD('DAY', 5, @m), '想学爵士'),
    (7105, 1, '吴桐', '13900000005', '男', DATEADD('YEAR', -7, CURRENT_DATE), 'intention', 7001, 7006, 2, NULL, DATEADD('DAY', 6, @m), '试课时间待定'),
    (7106, 1, '郑佳', '13900000006', '女', DATEADD('YEAR', -22, CURRENT_DATE), 'intention', 7002, 7005, 1, NULL, CURRENT_DATE, '晚上有空'),
    (7107, 1, '钱多多', '13900000007', '女', DATEADD('YEAR', -9, CURRENT_DATE), 'intention', 7001, 7006, 1, NULL, DATEADD('DAY', 3, @p), ''),
    (7108, 2, '何晨', '13900000008', '男', DATEADD('YEAR', -12, CURRENT_DATE), 'formal', 7001, 7005, 4, NULL, DATEADD('DAY', 2, @m), '');

-- 套餐卡与购买（7106 是钱多多退掉的卡）；7103 的卡升级为少儿季度卡
INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume,
        startDate, buyDate, endDate, type, typeName)
SELECT c.id, c.userId, p.storeId, p.packageId, p.name, p.category, CASE WHEN c.endDate < CURRENT_DATE THEN '4' ELSE '2' END,
    p.number, c.remain, p.consume, c.buyDate, c.buyDate, c.endDate, p.type, p.typeName
FROM (VALUES
    (7101, 7101, 3, DATEADD('DAY', 2, @p), DATEADD('DAY', 200, CURRENT_DATE), 30),
    (7102, 7102, 2, DATEADD('DAY', 3, @m), DATEADD('DAY', 350, CURRENT_DATE), 40),
    (7103, 7103, 3, DATEADD('DAY', 5, @m), DATEADD('DAY', 300, CURRENT_DATE), 40),
    (7104, 7101, 6, CURRENT_DATE, DATEADD('DAY', 180, CURRENT_DATE), 10),
    (7106, 7107, 4, DATEADD('DAY', 4, @p), DATEADD('DAY', -1, @m), 0),
    (7107, 7108, 7, DATEADD('DAY', 2, @m), DATEADD('DAY', 180, CURRENT_DATE), 0)
) AS c(id, userId, packageId, buyDate, endDate, remain) JOIN store_package p ON p.packageId = c.packageId;
INSERT INTO student_purchase(userMealCardDealId, userId, storeId, packageId, userMealCardId, receiveAmount, subAmount, realAmount, counselorId, marketId, dealType, dealDate, refundAmount, refundDate) VALUES
    (7101, 7101, 1, 3, 7101, 2400, 0, 4800, 7001, 7005, 'new', DATEADD('DAY', 2, @p), 0, NULL),
    (7102, 7102, 1, 2, 7102, 3600, 0, 6800, 7001, 7005, 'new', DATEADD('DAY', 3, @m), 0, NULL),
    (7103, 7103, 1, 1, 7103, 6800, 0, 3000, 7002, 7006, 'new', DATEADD('DAY', 5, @m), 0, NULL),
    (7104, 7101, 1, 6, 7104, 3000, 0, 1800, 7001, 7005, 'renew', CURRENT_DATE, 0, NULL),
    (7105, 7103, 1, 3, 7103, 2400, 1800, 1800, 7002, 7006, 'upgrade', DATEADD('DAY', 6, @m), 0, NULL),
    (7106, 7107, 1, 4, 7106, 980, 0, 2400, 7001, 7006, 'new', DATEADD('DAY', 4, @p), 1600, DATEADD('DAY', 7, @m)),
    (7107, 7108, 2, 7, 7107, 3800, 0, 4600, 7001, 7005, 'new', DATEADD('DAY', 2, @m), 0, NULL);
-- 会员们昨天都来上过课（签到 sign_in 见 course.sql，cardId 是 student_card 的卡）
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName) VALUES
    (7007, 1, 7004, '流行舞', '成人流行舞班', NULL, DATEADD('DAY', -1, CURRENT_DATE), '19:00', '20:30', '第6节', 12, 'A教室');
INSERT INTO sign_in(userId, cardId, scheduleId, courseNumber, signDate) VALUES
    (7101, 7101, 7007, 1, DATEADD('DAY', -1, CURRENT_DATE)), (7102, 7102, 7007, 1, DATEADD('DAY', -1, CURRENT_DATE)),
    (7103, 7103, 7007, 1, DATEADD('DAY', -1, CURRENT_DATE));

-- 套餐微调（preDay/lastDay 是微调前后距到期的天数）
INSERT INTO student_card_tuning(userMealCardId, adminId, preNum, lastNum, preDay, lastDay, remark, tuningDate) VALUES
    (7101, 2, 32, 30, DATEDIFF('DAY', DATEADD('DAY', 8, @m), DATEADD('DAY', 365, @p)), DATEDIFF('DAY', DATEADD('DAY', 8, @m), DATEADD('DAY', 395, @p)),
        '请假一个月，顺延有效期并扣2次', DATEADD('DAY', 8, @m)),
    (7103, 2, 24, 26, DATEDIFF('DAY', CURRENT_DATE, DATEADD('DAY', 95, @m)), DATEDIFF('DAY', CURRENT_DATE, DATEADD('DAY', 95, @m)), '赠送2次体验', CURRENT_DATE),
    (7101, 2, 34, 32, 355, 355, '补扣漏签两次', DATEADD('DAY', 10, @p));

-- 跟进记录
INSERT INTO student_follow(userId, storeId, adminId, followType, followDate, content) VALUES
    (7104, 1, 7002, '71', DATEADD('DAY', 6, @m), '试课后很满意，考虑成人年卡'),
    (7105, 1, 7001, '21', DATEADD('DAY', 6, @m), '电话沟通，家长周末有空'),
    (7106, 1, 7002, '21', DATEADD('DAY', 6, @m), '已加微信，发送课表'),
    (7105, 1, 7001, '23', DATEADD('DAY', 8, @m), '约好下周试课'),
    (7107, 1, 7001, '24', DATEADD('DAY', 9, @p), '暂不考虑报名');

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
    (1, 7101, 7001, '13900000001', '13700000011', DATEADD('DAY', -2, CURRENT_TIMESTAMP), 0, NULL, NULL, ''),
    (1, 7104, 7002, '13900000004', '13700000044', DATEADD('DAY', -1, CURRENT_TIMESTAMP), 0, NULL, NULL, ''),
    (1, 7103, 7002, '13900000003', '13600000033', DATEADD('DAY', -20, CURRENT_TIMESTAMP), 2, 2, DATEADD('DAY', -19, CURRENT_TIMESTAMP), '家长未确认'),
    (1, 7102, 7001, '13900000022', '13900000002', DATEADD('DAY', -30, CURRENT_TIMESTAMP), 1, 2, DATEADD('DAY', -29, CURRENT_TIMESTAMP), '本人换号');

-- 员工性别：1 男, 2 女
UPDATE app_user SET sex = '2' WHERE userId IN (7001, 7003, 7004, 7006);
UPDATE app_user SET sex = '1' WHERE userId IN (7002, 7005);

-- 老师 7003/7004 本月与上月的课节（course_schedule 见 course.sql），预约与签到
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (7001, 1, 7001, '爵士舞基础', '成人爵士舞基础班', 7003, DATEADD('DAY', 1, @m), '19:00', '20:30', '第1节', 12, 'A教室', TRUE),
    (7002, 1, 7001, '爵士舞基础', '成人爵士舞基础班', 7003, DATEADD('DAY', 8, @m), '19:00', '20:30', '第2节', 12, 'A教室', TRUE),
    (7003, 1, 7002, '中国舞', '少儿中国舞班', 7004, DATEADD('DAY', 3, @m), '10:00', '11:00', '第3节', 16, 'B教室', TRUE),
    (7004, 1, 7002, '中国舞', '少儿中国舞班', 7004, DATEADD('DAY', 5, @p), '10:00', '11:00', '第2节', 16, 'B教室', TRUE);
INSERT INTO course_booking(scheduleId, userId) VALUES (7001, 1), (7001, 3002), (7002, 1), (7003, 3003);
INSERT INTO sign_in(scheduleId, userId, cardId, signDate) VALUES
    (7001, 1, 3001, DATEADD('DAY', 1, @m)), (7001, 3002, NULL, DATEADD('DAY', 1, @m)),
    (7002, 1, 3001, DATEADD('DAY', 8, @m)), (7003, 3003, NULL, DATEADD('DAY', 3, @m)), (7004, 3003, NULL, DATEADD('DAY', 5, @p));

-- 试课（student_try_course，顾问约的与会员自己申请的）：已上的 DONE，约了还没上的 APPLY
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (7005, 1, 7003, 'Breaking基础', '少儿街舞班', NULL, DATEADD('DAY', 3, CURRENT_DATE), '16:00', '17:00', '第4节', 16, '1号厅', TRUE),
    (7006, 1, 7001, '完整组合', '成人爵士舞基础班', NULL, DATEADD('DAY', 5, CURRENT_DATE), '19:00', '20:30', '第5节', 12, 'A教室', TRUE);
INSERT INTO student_try_course(userId, storeId, scheduleId, adminId, createDate, status) VALUES
    (7102, 1, 7001, 7001, @m, 'DONE'), (7103, 1, 7003, 7002, @m, 'DONE'), (7104, 1, 7002, 7002, @m, 'DONE'),
    (7107, 1, 7004, 7001, @p, 'DONE'), (7105, 1, 7005, 7001, CURRENT_DATE, 'APPLY'), (7106, 1, 7006, 7002, CURRENT_DATE, 'APPLY'),
    -- 会员朵朵、乐乐在课程详情页自己申请的（没有顾问），上过课了
    (3002, 1, 7001, NULL, @m, 'DONE'), (3003, 1, 7003, NULL, @m, 'DONE');

-- 店长报表的查询用的名字：student.sql 表上的视图（不存数据）
