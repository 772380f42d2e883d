-- 课程：排课、预约、试课、签到、子账号、套餐卡 (CourseApi)
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS realname VARCHAR(50) DEFAULT '';
ALTER TABLE video ADD COLUMN IF NOT EXISTS scheduleId INT;
ALTER TABLE video ADD COLUMN IF NOT EXISTS lessonKind VARCHAR(10);

CREATE TABLE course_schedule (
    scheduleId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    classId INT NOT NULL,
    courseName VARCHAR(100),
    className VARCHAR(100),
    teacherUserId INT,
    startDate DATE,
    startTime VARCHAR(10),
    endTime VARCHAR(10),
    lesson VARCHAR(20),
    scheduleCount INT,
    roomName VARCHAR(50),
    tryCourse BOOLEAN DEFAULT FALSE,
    imgUrl VARCHAR(255) DEFAULT ''
);

-- 预约（我的预约、老师的预约人数与上课记录都读这张表）；取消预约即删去
CREATE TABLE course_booking (
    scheduleId INT NOT NULL,
    userId INT NOT NULL,
    bookingDate TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    PRIMARY KEY (scheduleId, userId)
);

-- 一位学员在一节课的签到（上课记录）。signIn：'0' 扫码签到，'2' 老师补签（imgUrls 签到表照片，retroactiveNote 备注）；
-- confirmed/confirmedBy：老师确认上课；cardId：签到用的卡；courseNumber：扣的次数
CREATE TABLE sign_in (
    id INT AUTO_INCREMENT PRIMARY KEY,
    scheduleId INT NOT NULL,
    userId INT NOT NULL,
    cardId INT,
    courseNumber INT DEFAULT 1,
    signDate TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    signIn CHAR(1) DEFAULT '0',
    confirmed BOOLEAN DEFAULT FALSE,
    confirmedBy INT,
    imgUrls VARCHAR(1000) DEFAULT '',
    retroactiveNote VARCHAR(500) DEFAULT '',
    UNIQUE (scheduleId, userId)
);

-- 课后作业：一次签到交一份；review 是老师的点评
CREATE TABLE homework (
    id INT AUTO_INCREMENT PRIMARY KEY,
    signInId INT NOT NULL UNIQUE,
    title VARCHAR(100),
    imgUrl VARCHAR(255),
    videoUrl VARCHAR(255),
    submitDate DATE DEFAULT CURRENT_DATE,
    reviewerId INT,
    review VARCHAR(500)
);

CREATE TABLE sub_account (
    parentUserId INT NOT NULL,
    userId INT NOT NULL
);

-- 会员的套餐卡（签到选卡、我的套餐卡、补签选卡、顾问售出的卡、店务的套餐使用都读这张表）。packageId 是 store_package
-- （store_package.sql）的套餐，卡名、类别、次数、天数与分组是售出时套餐的条款。
-- category: 1 限时卡, 2 限次卡, 3 限时限次; status: 0 未激活, 1 未生效（待激活）, 2 生效中, 3 已结束, 4 已过期, 5 已退款
-- number 总次数, residueDegree 剩余次数, consume 有效天数; type/typeName 套餐分组（我的套餐卡按它分组）
-- activateBy：未激活的卡到这天自行生效（售卡时定下），签到选卡的"激活倒计时"由它算出
CREATE TABLE user_package (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    packageId INT,
    packageName VARCHAR(100),
    category VARCHAR(2),
    status VARCHAR(2),
    number INT,
    residueDegree INT,
    consume INT,
    startDate DATE,
    buyDate DATE,
    type VARCHAR(2) DEFAULT '1',
    typeName VARCHAR(50) DEFAULT '常规课套餐',
    isFreeze BOOLEAN DEFAULT FALSE,
    endDate DATE,
    refundDate DATE,
    activateBy DATE
);
ALTER TABLE user_package ALTER COLUMN id RESTART WITH 10000;

INSERT INTO app_user(userId, username, nickname, realname) VALUES
    (3001, '13800003001', '林晓老师', '林晓'),
    (3002, '13800003002', '朵朵', '王朵朵'),
    (3003, '13800003003', '乐乐', '王乐乐');
INSERT INTO staff_role VALUES (3001, 1, 'TEACHER_FULL');

INSERT INTO sub_account(parentUserId, userId) VALUES (1, 3002);

INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (1, 1, 1, '爵士舞入门班', '周四晚班', 3001, CURRENT_DATE, '19:00', '20:30', '第3节', 12, 'A教室', TRUE),
    (2, 1, 1, '爵士舞入门班', '周四晚班', 3001, DATEADD('DAY', 7, CURRENT_DATE), '19:00', '20:30', '第4节', 12, 'A教室', TRUE),
    (3, 1, 2, '中国舞提高班', '周末下午班', 3001, DATEADD('DAY', 2, CURRENT_DATE), '14:00', '15:30', '第5节', 10, 'B教室', FALSE),
    (4, 2, 3, '街舞少儿班', '周六上午班', 2, DATEADD('DAY', 1, CURRENT_DATE), '10:00', '11:00', '第2节', 16, '1号厅', FALSE);

INSERT INTO course_booking(scheduleId, userId) VALUES (3, 1);

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, scheduleId, lessonKind) VALUES
    (3001, 3001, 1, '第4节预告：爵士律动组合', '', '', 2, 'HERALD'),
    (3002, 3001, 1, '第2节课堂锦集', '', '', 1, 'RECORD'),
    (3003, 3002, 1, '朵朵的爵士舞作业', '', '', 1, 'TASK'),
    (3004, 3001, 1, '中国舞身韵课堂实录', '', '', 3, 'RECORD');
INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES
    (3002, 3001, 1, '1'), (3002, 3002, 1, '1'), (3003, 3002, 1, '1'), (3001, 3003, 1, '1'), (3003, 3003, 1, '1'), (3002, 3004, 1, '1');

INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume, startDate, buyDate) VALUES
    (3001, 1, 1, 15, '爵士舞20次卡', '2', '2', 20, 12, 180, DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -31, CURRENT_DATE)),
    (3002, 1, 1, 16, '全舞种季卡', '1', '0', 0, 0, 90, NULL, DATEADD('DAY', -3, CURRENT_DATE)),
    (3003, 1, 2, 18, '街舞10次卡', '2', '2', 10, 10, 90, DATEADD('DAY', -5, CURRENT_DATE), DATEADD('DAY', -6, CURRENT_DATE));
UPDATE user_package SET activateBy = DATEADD('DAY', 4, CURRENT_DATE) WHERE id = 3002;

-- 视频的点赞与收藏：video_follow，见 home.sql
