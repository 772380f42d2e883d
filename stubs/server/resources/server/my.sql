-- MyApi (我的): 收藏、预约与上课记录、课后作业、消息。
-- 课节、预约、签到（上课记录）与作业是 course_schedule / course_booking / sign_in / homework，套餐卡是 user_package、子账号是 sub_account（course.sql），活动与报名是 staff_activity / staff_activity_signup（staff.sql）。
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50);
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255);
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS videoUrl VARCHAR(255);

-- 收藏：video_follow 的 followType 2，见 home.sql

-- genre 1 门店通知, 2 系统消息, 其他 活动消息
CREATE TABLE user_message (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    genre VARCHAR(2),
    title VARCHAR(100),
    content VARCHAR(500),
    storeId INT,
    gmtCreated TIMESTAMP
);

-- 一位老师
INSERT INTO app_user(userId, username, nickname, realname, imgUrl) VALUES
    (4002, '13800004002', '林晓老师', '林晓', '');
UPDATE app_user SET realname = '林舞' WHERE userId = 1;
UPDATE teaching_video SET videoUrl = 'http://vod.video-host.example/teaching/' || videoId || '.mp4' WHERE videoUrl IS NULL;

INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES
    (1, 102, 2, '1'),
    (1, 1, 2, '2'),
    (1, 3, 2, '2');

-- 小舞的套餐卡（另见 course.sql 的 3001-3003、store_package.sql 的 4003、4005）：门店 2 一张未激活的次卡，门店 1 一张已过期的集训营卡
INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume,
        startDate, buyDate, type, typeName, endDate) VALUES
    (4001, 1, 2, 17, '街舞20次卡', '2', '0', 20, 20, 120, NULL, DATEADD('DAY', -5, CURRENT_DATE), '1', '常规课套餐', NULL),
    (4002, 1, 1, 19, '暑期集训营', '3', '4', 24, 0, 30, DATEADD('DAY', -190, CURRENT_DATE), DATEADD('DAY', -200, CURRENT_DATE),
        '3', '集训营套餐', DATEADD('DAY', -160, CURRENT_DATE));
UPDATE user_package SET activateBy = DATEADD('DAY', 2, CURRENT_DATE) WHERE id = 4001;

-- 小舞（与子账号朵朵）在林晓老师班上的课：上过两节（第3节交了作业、已点评），约了第5节，朵朵约了门店 2 的课
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName) VALUES
    (4001, 1, 4001, '爵士舞入门班', '基础律动', 4002, DATEADD('DAY', -7, CURRENT_DATE), '19:00', '20:30', '第3节', 12, 'A教室'),
    (4002, 1, 4001, '爵士舞入门班', '基础律动', 4002, DATEADD('DAY', -2, CURRENT_DATE), '19:00', '20:30', '第4节', 12, 'A教室'),
    (4003, 1, 4001, '爵士舞入门班', '组合编排', 4002, DATEADD('DAY', 5, CURRENT_DATE), '19:00', '20:30', '第5节', 12, 'A教室'),
    (4004, 2, 4002, '少儿中国舞班', '身韵基础', 4002, DATEADD('DAY', 3, CURRENT_DATE), '10:00', '11:00', '第2节', 10, 'B教室');
INSERT INTO course_booking(scheduleId, userId) VALUES (4001, 1), (4003, 1), (4004, 3002);
INSERT INTO sign_in(scheduleId, userId, cardId, signDate) VALUES
    (4001, 1, 3001, DATEADD('MINUTE', 1135, DATEADD('DAY', -7, CURRENT_DATE))),
    (4002, 1, 3001, DATEADD('MINUTE', 1135, DATEADD('DAY', -2, CURRENT_DATE)));
INSERT INTO homework(signInId, title, imgUrl, videoUrl, reviewerId, review) VALUES
    ((SELECT id FROM sign_in WHERE scheduleId = 4001 AND userId = 1), '基础律动第3节作业', '/images/hw1.jpeg',
        'http://vod.video-host.example/vod/hw1.mp4', 4002, '律动感不错，注意胯部发力和节奏卡点，下节课继续加油！');

-- 小舞报名了门店 1 的爵士舞公开课（staff.sql 的活动 6002），它的详情有两张图
INSERT INTO staff_activity_signup(activityId, storeId, userId, signDate) VALUES (6002, 1, 1, '2026-12-06');
INSERT INTO staff_activity_img(activityId, imgUrl) VALUES (6002, '');

INSERT INTO user_message(userId, genre, title, content, storeId, gmtCreated) VALUES
    (1, '1', '课程调整通知', '本周六爵士舞入门班调整至A教室上课，请准时参加。', 1, TIMESTAMP '2026-12-10 09:30:00'),
    (1, '2', '系统消息', '您的爵士舞季卡已激活，祝您练舞愉快！', NULL, TIMESTAMP '2026-11-18 14:00:00');
