-- 老师（TeacherApi）：老师档案、学员档案、签到登记（含补签、确认）、作业点评。
-- 课节用课程的 course_schedule、套餐卡用 user_package、课程预告/集锦用 video（lessonKind HERALD / RECORD），见 course.sql。
CREATE TABLE staff_teacher (
    userId INT PRIMARY KEY,
    name VARCHAR(50) NOT NULL,
    sex CHAR(1) DEFAULT '2',
    entryDate VARCHAR(20)
);

-- 老师端按这一视图读课节
CREATE VIEW teacher_lesson AS SELECT scheduleId AS "id", classId, storeId, teacherUserId AS "teacherId", courseName,
    className, courseName AS "periodName", imgUrl, roomName, courseName AS "categoryName", scheduleCount, lesson,
    startDate, startTime, endTime FROM course_schedule;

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
    confirmedBy INT
);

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

INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (6001, 1, 6001, '爵士舞入门班', '周六上午班', 2, CURRENT_DATE, '10:00', '11:30', '第3节', 12, 'A教室', FALSE),
    (6002, 1, 6001, '爵士舞入门班', '周六上午班', 2, DATEADD('DAY', 2, CURRENT_DATE), '10:00', '11:30', '第4节', 12, 'A教室', FALSE),
    (6003, 2, 6002, '中国舞提高班', '周三晚班', 2, CURRENT_DATE, '19:00', '20:30', '第5节', 10, '1号厅', FALSE),
    (6004, 1, 6001, '爵士舞入门班', '周六上午班', 2, DATEADD('DAY', -7, CURRENT_DATE), '10:00', '11:30', '第2节', 12, 'A教室', FALSE);

INSERT INTO course_booking(scheduleId, userId) VALUES (6001, 6001), (6001, 6002), (6001, 1);

INSERT INTO store_student VALUES (1, 6001, '赵顾问'), (1, 6002, '赵顾问'), (1, 1, '钱顾问');

INSERT INTO sign_in(scheduleId, userId, bookingDate, signDate, signIn, appointmentStatus, confirmed) VALUES
    (6001, 6001, '2026-12-10 09:12', '2026-12-17 09:55', '0', '0', FALSE),
    (6001, 6002, '2026-12-11 20:03', '2026-12-17 09:58', '0', '0', FALSE),
    (6001, 1, '2026-12-12 08:30', '', '1', '0', FALSE),
    (6004, 6001, '2026-12-03 10:00', '2026-12-10 09:50', '0', '0', TRUE);


INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume, startDate, buyDate) VALUES
    (6001, 6001, 1, 11, '爵士舞季卡', '3', '2', 24, 18, 90, DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -32, CURRENT_DATE)),
    (6002, 6001, 1, 20, '体验次卡', '2', '1', 2, 2, 30, NULL, DATEADD('DAY', -5, CURRENT_DATE)),
    (6003, 6003, 1, 11, '爵士舞季卡', '3', '2', 24, 20, 90, DATEADD('DAY', -20, CURRENT_DATE), DATEADD('DAY', -21, CURRENT_DATE));

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, likeNumber, scheduleId, lessonKind) VALUES
    (6005, 2, 1, '第3节预告：爵士律动组合', '', 'http://127.0.0.1/video/6005.mp4', 0, 6001, 'HERALD'),
    (6006, 2, 1, '第2节课堂集锦', '', 'http://127.0.0.1/video/6006.mp4', 3, 6004, 'RECORD');

INSERT INTO teacher_homework(scheduleId, userId, videoName, videoUrl, imgUrl, submitDate, content) VALUES
    (6001, 6001, '律动组合练习', '', '', '2026-12-17', ''),
    (6001, 6002, '基本步复习', '', '', '2026-12-12', '节奏稳定，注意手臂延伸');
