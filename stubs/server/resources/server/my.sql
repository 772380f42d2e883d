-- MyApi (我的): 收藏、预约与上课记录、课后作业、消息。
-- 套餐卡是 user_package、子账号是 sub_account（course.sql），活动与报名是 staff_activity / staff_activity_signup（staff.sql）。
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50);
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255);
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS videoUrl VARCHAR(255);

-- category 1 = 会员作品 (video), 2 = 教学视频 (teaching_video)
CREATE TABLE user_favorite (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    category VARCHAR(2) NOT NULL,
    videoId INT NOT NULL
);

CREATE TABLE my_lesson (
    lessonId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT,
    categoryName VARCHAR(50),
    className VARCHAR(100),
    roomName VARCHAR(50),
    lessonsName VARCHAR(100),
    lesson VARCHAR(50),
    teacherId INT,
    startDate DATE,
    startTime VARCHAR(20),
    imgUrl VARCHAR(255)
);

-- appointment_status 0 待上课, 1 已签到, 2 已取消
CREATE TABLE my_appointment (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    lessonId INT NOT NULL,
    appointment_status INT DEFAULT 0
);

CREATE TABLE class_record (
    signInId INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    lessonId INT NOT NULL
);

CREATE TABLE homework (
    id INT AUTO_INCREMENT PRIMARY KEY,
    signInId INT NOT NULL UNIQUE,
    userId INT NOT NULL,
    title VARCHAR(100),
    imgUrl VARCHAR(255),
    videoUrl VARCHAR(255),
    reviewerId INT,
    review VARCHAR(500)
);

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

INSERT INTO user_favorite(userId, category, videoId) VALUES
    (1, '1', 2),
    (1, '2', 1),
    (1, '2', 3);

-- 小舞的套餐卡（另见 course.sql 的 3001-3003、store_package.sql 的 4003、4005）：门店 2 一张未激活的次卡，门店 1 一张已过期的集训营卡
INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume,
        startDate, buyDate, type, typeName, endDate) VALUES
    (4001, 1, 2, 17, '街舞20次卡', '2', '0', 20, 20, 120, NULL, DATEADD('DAY', -5, CURRENT_DATE), '1', '常规课套餐', NULL),
    (4002, 1, 1, 19, '暑期集训营', '3', '4', 24, 0, 30, DATEADD('DAY', -190, CURRENT_DATE), DATEADD('DAY', -200, CURRENT_DATE),
        '3', '集训营套餐', DATEADD('DAY', -160, CURRENT_DATE));

INSERT INTO my_lesson(storeId, categoryName, className, roomName, lessonsName, lesson, teacherId, startDate, startTime, imgUrl) VALUES
    (1, '爵士舞', '爵士舞入门班', 'A教室', '基础律动', '第3节', 4002, DATEADD('DAY', -7, CURRENT_DATE), '19:00-20:30', ''),
    (1, '爵士舞', '爵士舞入门班', 'A教室', '基础律动', '第4节', 4002, DATEADD('DAY', -2, CURRENT_DATE), '19:00-20:30', ''),
    (1, '爵士舞', '爵士舞入门班', 'A教室', '组合编排', '第5节', 4002, DATEADD('DAY', 5, CURRENT_DATE), '19:00-20:30', ''),
    (2, '中国舞', '少儿中国舞班', 'B教室', '身韵基础', '第2节', 4002, DATEADD('DAY', 3, CURRENT_DATE), '10:00-11:00', '');

INSERT INTO my_appointment(userId, lessonId, appointment_status) VALUES
    (1, 1, 1),
    (1, 3, 0),
    (3002, 4, 0);

INSERT INTO class_record(userId, lessonId) VALUES
    (1, 1),
    (1, 2);

INSERT INTO homework(signInId, userId, title, imgUrl, videoUrl, reviewerId, review) VALUES
    (1, 1, '基础律动第3节作业', '/images/hw1.jpeg', 'http://vod.video-host.example/vod/hw1.mp4', 4002,
        '律动感不错，注意胯部发力和节奏卡点，下节课继续加油！');

-- 小舞报名了门店 1 的爵士舞公开课（staff.sql 的活动 6002），它的详情有两张图
INSERT INTO staff_activity_signup(activityId, storeId, userId, signDate) VALUES (6002, 1, 1, '2026-12-06');
INSERT INTO staff_activity_img(activityId, imgUrl) VALUES (6002, '');

INSERT INTO user_message(userId, genre, title, content, storeId, gmtCreated) VALUES
    (1, '1', '课程调整通知', '本周六爵士舞入门班调整至A教室上课，请准时参加。', 1, TIMESTAMP '2026-12-10 09:30:00'),
    (1, '2', '系统消息', '您的爵士舞季卡已激活，祝您练舞愉快！', NULL, TIMESTAMP '2026-11-18 14:00:00');
