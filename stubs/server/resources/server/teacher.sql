-- 老师（TeacherApi）：学员档案、签到登记（含补签、确认）、作业点评。
-- 课节 course_schedule、预约 course_booking、签到 sign_in、作业 homework、套餐卡 user_package、课程预告/集锦 video（lessonKind HERALD / RECORD），见 course.sql；老师资料在 app_user，任教门店 store_teacher 见 home.sql。
INSERT INTO course_schedule(scheduleId, storeId, classId, courseName, className, teacherUserId, startDate, startTime, endTime, lesson, scheduleCount, roomName, tryCourse) VALUES
    (6001, 1, 6001, '爵士舞入门班', '周六上午班', 2, CURRENT_DATE, '10:00', '11:30', '第3节', 12, 'A教室', FALSE),
    (6002, 1, 6001, '爵士舞入门班', '周六上午班', 2, DATEADD('DAY', 2, CURRENT_DATE), '10:00', '11:30', '第4节', 12, 'A教室', FALSE),
    (6003, 2, 6002, '中国舞提高班', '周三晚班', 2, CURRENT_DATE, '19:00', '20:30', '第5节', 10, '1号厅', FALSE),
    (6004, 1, 6001, '爵士舞入门班', '周六上午班', 2, DATEADD('DAY', -7, CURRENT_DATE), '10:00', '11:30', '第2节', 12, 'A教室', FALSE);

-- 今天 6001 这节课：六人预约，五人签到（乐乐是补签），林可约了还没来
INSERT INTO course_booking(scheduleId, userId, bookingDate) VALUES (6001, 6001, '2026-12-10 09:12'), (6001, 6002, '2026-12-11 20:03'),
    (6001, 1, '2026-12-12 08:30'), (6001, 3002, '2026-12-12 08:31'), (6001, 3003, '2026-12-13 18:20'), (6001, 9001, '2026-12-14 12:00'),
    (6004, 6001, '2026-12-03 10:00');


INSERT INTO sign_in(scheduleId, userId, cardId, signDate, signIn, confirmed, imgUrls, retroactiveNote) VALUES
    (6001, 6001, 6001, CAST(CURRENT_DATE AS VARCHAR) || ' 09:55', '0', FALSE, '', ''),
    (6001, 6002, NULL, CAST(CURRENT_DATE AS VARCHAR) || ' 09:58', '0', FALSE, '', ''),
    (6001, 3002, NULL, CAST(CURRENT_DATE AS VARCHAR) || ' 09:57', '0', FALSE, '', ''),
    (6001, 1, 3001, CAST(CURRENT_DATE AS VARCHAR) || ' 09:59', '0', FALSE, '', ''),
    (6001, 3003, NULL, CAST(CURRENT_DATE AS VARCHAR) || ' 10:05', '2', FALSE, '/images/sign/6001-3003.jpeg', '忘带手机，老师补签'),
    (6004, 6001, 6001, CAST(DATEADD('DAY', -7, CURRENT_DATE) AS VARCHAR) || ' 09:50', '0', TRUE, '', '');


INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume, startDate, buyDate) VALUES
    (6001, 6001, 1, 11, '爵士舞季卡', '3', '2', 24, 18, 90, DATEADD('DAY', -30, CURRENT_DATE), DATEADD('DAY', -32, CURRENT_DATE)),
    (6002, 6001, 1, 20, '体验次卡', '2', '1', 2, 2, 30, NULL, DATEADD('DAY', -5, CURRENT_DATE)),
    (6003, 6003, 1, 11, '爵士舞季卡', '3', '2', 24, 20, 90, DATEADD('DAY', -20, CURRENT_DATE), DATEADD('DAY', -21, CURRENT_DATE)),
    (6004, 6001, 1, 12, '中国舞次卡', '2', '0', 20, 20, 180, NULL, DATEADD('DAY', -1, CURRENT_DATE));
UPDATE user_package SET activateBy = DATEADD('DAY', 2, CURRENT_DATE) WHERE id = 6002;
UPDATE user_package SET activateBy = DATEADD('DAY', 6, CURRENT_DATE) WHERE id = 6004;

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, scheduleId, lessonKind) VALUES
    (6005, 2, 1, '第3节预告：爵士律动组合', '', 'http://127.0.0.1/video/6005.mp4', 6001, 'HERALD'),
    (6006, 2, 1, '第2节课堂集锦', '', 'http://127.0.0.1/video/6006.mp4', 6004, 'RECORD');
INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (6001, 6006, 1, '1'), (6002, 6006, 1, '1');

-- 6001 的作业：两份待点评，两份已点评（小舞的还没交）
INSERT INTO homework(signInId, title, imgUrl, videoUrl, submitDate, reviewerId, review) VALUES
    ((SELECT id FROM sign_in WHERE scheduleId = 6001 AND userId = 6001), '律动组合练习', '', '', '2026-12-17', NULL, NULL),
    ((SELECT id FROM sign_in WHERE scheduleId = 6001 AND userId = 3003), '组合第二段', '', '', '2026-12-17', NULL, NULL),
    ((SELECT id FROM sign_in WHERE scheduleId = 6001 AND userId = 6002), '基本步复习', '', '', '2026-12-12', 2, '节奏稳定，注意手臂延伸'),
    ((SELECT id FROM sign_in WHERE scheduleId = 6001 AND userId = 3002), '手位练习', '', '', '2026-12-13', 2, '手臂再打开一些');
