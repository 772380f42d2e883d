-- MyApi (我的): 收藏、套餐卡、子账号、预约与上课记录、课后作业、我的活动、消息。
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS parentId INT;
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

-- status 0 未激活, 1 未生效, 2 生效中, 3 已结束, 4 已过期, 5 已退款; cardType 1 限时, 2 限次, 3 限时限次
CREATE TABLE package_card (
    cardId INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    type VARCHAR(2) NOT NULL,
    typeName VARCHAR(50),
    packageName VARCHAR(100),
    cardType VARCHAR(2) NOT NULL,
    cardDay INT DEFAULT 0,
    cardCount INT DEFAULT 0,
    usedCount INT DEFAULT 0,
    status VARCHAR(2) NOT NULL,
    isFreeze BOOLEAN DEFAULT FALSE,
    buyDate DATE,
    startDate DATE,
    endDate DATE,
    refundDate DATE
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

CREATE TABLE my_activity (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT,
    title VARCHAR(100),
    imgUrl VARCHAR(255),
    phone VARCHAR(20)
);

CREATE TABLE my_activity_detail (
    id INT AUTO_INCREMENT PRIMARY KEY,
    activityId INT NOT NULL,
    imgUrl VARCHAR(255)
);

CREATE TABLE activity_signup (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    activeId INT NOT NULL,
    storeId INT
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

-- 小舞的孩子 (子账号) 与一位老师
INSERT INTO app_user(userId, username, nickname, parentId, realname, imgUrl) VALUES
    (4001, '13800004001', '小雨', 1, '林小雨', ''),
    (4002, '13800004002', '林晓老师', NULL, '林晓', '');
UPDATE app_user SET realname = '林舞' WHERE userId = 1;
UPDATE teaching_video SET videoUrl = 'http://vod.video-host.example/teaching/' || videoId || '.mp4' WHERE videoUrl IS NULL;

INSERT INTO user_favorite(userId, category, videoId) VALUES
    (1, '1', 2),
    (1, '2', 1),
    (1, '2', 3);

INSERT INTO package_card(userId, storeId, type, typeName, packageName, cardType, cardDay, cardCount, usedCount,
        status, isFreeze, buyDate, startDate, endDate, refundDate) VALUES
    (1, 1, '1', '常规课套餐', '爵士舞季卡', '1', 90, 0, 0, '2', FALSE,
        DATEADD('DAY', -40, CURRENT_DATE), DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', 60, CURRENT_DATE), NULL),
    (1, 2, '1', '常规课套餐', '街舞20次卡', '2', 0, 20, 0, '0', FALSE,
        DATEADD('DAY', -5, CURRENT_DATE), NULL, NULL, NULL),
    (1, 1, '3', '集训营套餐', '暑期集训营', '3', 30, 24, 24, '4', FALSE,
        DATEADD('DAY', -200, CURRENT_DATE), DATEADD('DAY', -190, CURRENT_DATE), DATEADD('DAY', -160, CURRENT_DATE), NULL);

INSERT INTO my_lesson(storeId, categoryName, className, roomName, lessonsName, lesson, teacherId, startDate, startTime, imgUrl) VALUES
    (1, '爵士舞', '爵士舞入门班', 'A教室', '基础律动', '第3节', 4002, DATEADD('DAY', -7, CURRENT_DATE), '19:00-20:30', ''),
    (1, '爵士舞', '爵士舞入门班', 'A教室', '基础律动', '第4节', 4002, DATEADD('DAY', -2, CURRENT_DATE), '19:00-20:30', ''),
    (1, '爵士舞', '爵士舞入门班', 'A教室', '组合编排', '第5节', 4002, DATEADD('DAY', 5, CURRENT_DATE), '19:00-20:30', ''),
    (2, '中国舞', '少儿中国舞班', 'B教室', '身韵基础', '第2节', 4002, DATEADD('DAY', 3, CURRENT_DATE), '10:00-11:00', '');

INSERT INTO my_appointment(userId, lessonId, appointment_status) VALUES
    (1, 1, 1),
    (1, 3, 0),
    (4001, 4, 0);

INSERT INTO class_record(userId, lessonId) VALUES
    (1, 1),
    (1, 2);

INSERT INTO homework(signInId, userId, title, imgUrl, videoUrl, reviewerId, review) VALUES
    (1, 1, '基础律动第3节作业', '/images/hw1.jpeg', 'http://vod.video-host.example/vod/hw1.mp4', 4002,
        '律动感不错，注意胯部发力和节奏卡点，下节课继续加油！');

INSERT INTO my_activity(storeId, title, imgUrl, phone) VALUES
    (1, '暑期舞蹈汇演报名', '/images/activity1.jpeg', '0571-88880001'),
    (2, '街舞公开课体验日', '/images/activity2.jpeg', '0571-88880002');

INSERT INTO my_activity_detail(activityId, imgUrl) VALUES
    (1, '/images/activity1-1.jpeg'),
    (1, '/images/activity1-2.jpeg'),
    (2, '/images/activity2-1.jpeg');

INSERT INTO activity_signup(userId, activeId, storeId) VALUES
    (1, 1, 1);

INSERT INTO user_message(userId, genre, title, content, storeId, gmtCreated) VALUES
    (1, '1', '课程调整通知', '本周六爵士舞入门班调整至A教室上课，请准时参加。', 1, TIMESTAMP '2026-12-10 09:30:00'),
    (1, '2', '系统消息', '您的爵士舞季卡已激活，祝您练舞愉快！', NULL, TIMESTAMP '2026-11-18 14:00:00');
