-- 老师（TeacherApi）：班级、课节、签到、学员套餐卡、课程视频、作业点评
CREATE TABLE staff_teacher (
    userId INT PRIMARY KEY,
    name VARCHAR(50) NOT NULL,
    sex CHAR(1) DEFAULT '2',
    entryDate VARCHAR(20)
);

CREATE TABLE class_info (
    classId INT PRIMARY KEY,
    storeId INT NOT NULL,
    teacherId INT NOT NULL,
    courseName VARCHAR(50),
    className VARCHAR(50),
    periodName VARCHAR(20),
    imgUrl VARCHAR(255),
    roomName VARCHAR(50),
    categoryName VARCHAR(50),
    scheduleCount INT
);

CREATE TABLE class_schedule (
    id INT AUTO_INCREMENT PRIMARY KEY,
    classId INT NOT NULL,
    lesson VARCHAR(20),
    startDate DATE NOT NULL,
    startTime VARCHAR(5),
    endTime VARCHAR(5)
);

-- 学员在门店的档案：正式会员与其课程顾问
CREATE TABLE store_student (
    storeId INT NOT NULL,
    userId INT NOT NULL,
    counselor VARCHAR(50),
    PRIMARY KEY (storeId, userId)
);

-- signIn：'0' 已签到，'1' 未签到，'2' 补签；appointmentStatus：'0' 已预约，'1' 未预约
CREATE TABLE sign_in (
    id INT AUTO_INCREMENT PRIMARY KEY,
    scheduleId INT NOT NULL,
    userId INT NOT NULL,
    bookingDate VARCHAR(20) DEFAULT '',
    signDate VARCHAR(20) DEFAULT '',
    signIn CHAR(1) DEFAULT '1',
    appointmentStatus CHAR(1) DEFAULT '1',
    confirmed BOOLEAN DEFAULT FALSE,
    confirmedBy INT,
    userPackageId INT,
    adminId INT,
    retroactiveNote VARCHAR(255),
    imgUrls VARCHAR(255)
);

-- status：'1' 未激活，'2' 正常；category：'1' 限时，'2' 限次，'3' 限时限次
CREATE TABLE teacher_student_card (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    storeId INT NOT NULL,
    packageId INT NOT NULL,
    packageName VARCHAR(50),
    status CHAR(1),
    freeze BOOLEAN DEFAULT FALSE,
    category CHAR(1),
    number INT,
    residueDegree INT,
    consume INT,
    remainingDays INT,
    startDate VARCHAR(20) DEFAULT '',
    buyDate VARCHAR(20)
);

-- type：'0' 课程预告，'1' 课程集锦
CREATE TABLE class_video (
    lessonId INT AUTO_INCREMENT PRIMARY KEY,
    scheduleId INT NOT NULL,
    type CHAR(1) NOT NULL,
    videoName VARCHAR(100),
    videoUrl VARCHAR(255),
    imgUrl VARCHAR(255),
    content VARCHAR(255)
);

-- 学员提交的作业视频；content 为老师点评，空则待点评
CREATE TABLE teacher_homework (
    lessonId INT AUTO_INCREMENT PRIMARY KEY,
    scheduleId INT NOT NULL,
    userId INT NOT NULL,
    videoName VARCHAR(100),
    videoUrl VARCHAR(255),
    imgUrl VARCHAR(255),
    submitDate VARCHAR(20),
    content VARCHAR(500) DEFAULT ''
);

INSERT INTO staff_teacher VALUES (2, '王店长', '2', '2023-03-01');

INSERT INTO class_info VALUES
    (6001, 1, 2, '爵士舞', '爵士舞入门班', '第一期', '', 'A教室', '爵士舞', 12),
    (6002, 2, 2, '中国舞', '中国舞提高班', '第二期', '', '1号厅', '中国舞', 10);

INSERT INTO class_schedule(id, classId, lesson, startDate, startTime, endTime) VALUES
    (6001, 6001, '第3节', CURRENT_DATE, '10:00', '11:30'),
    (6002, 6001, '第4节', DATEADD('DAY', 2, CURRENT_DATE), '10:00', '11:30'),
    (6003, 6002, '第5节', CURRENT_DATE, '19:00', '20:30'),
    (6004, 6001, '第2节', DATEADD('DAY', -7, CURRENT_DATE), '10:00', '11:30');

INSERT INTO store_student VALUES (1, 6001, '赵顾问'), (1, 6002, '赵顾问'), (1, 1, '钱顾问');

INSERT INTO sign_in(scheduleId, userId, bookingDate, signDate, signIn, appointmentStatus, confirmed) VALUES
    (6001, 6001, '2026-12-10 09:12', '2026-12-17 09:55', '0', '0', FALSE),
    (6001, 6002, '2026-12-11 20:03', '2026-12-17 09:58', '0', '0', FALSE),
    (6001, 1, '2026-12-12 08:30', '', '1', '0', FALSE),
    (6004, 6001, '2026-12-03 10:00', '2026-12-10 09:50', '0', '0', TRUE);

INSERT INTO teacher_student_card(userId, storeId, packageId, packageName, status, category, number, residueDegree, consume, remainingDays, startDate, buyDate) VALUES
    (6001, 1, 1, '爵士舞季卡', '2', '2', 24, 18, 90, 60, '2026-10-01', '2026-09-28'),
    (6001, 1, 2, '体验次卡', '1', '2', 2, 2, 30, 30, '', '2026-12-01'),
    (6003, 1, 1, '爵士舞季卡', '2', '2', 24, 20, 90, 75, '2026-11-01', '2026-10-30');

INSERT INTO class_video(scheduleId, type, videoName, videoUrl, imgUrl) VALUES
    (6001, '0', '第3节预告：爵士律动组合', 'http://127.0.0.1/video/6001-0.mp4', ''),
    (6004, '1', '第2节课堂集锦', 'http://127.0.0.1/video/6004-1.mp4', '');

INSERT INTO teacher_homework(scheduleId, userId, videoName, videoUrl, imgUrl, submitDate, content) VALUES
    (6001, 6001, '律动组合练习', '', '', '2026-12-17', ''),
    (6001, 6002, '基本步复习', '', '', '2026-12-12', '节奏稳定，注意手臂延伸');
