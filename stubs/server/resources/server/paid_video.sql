CREATE TABLE paid_course (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    imgUrl VARCHAR(255)
);

-- 一节课是一个教学视频（teaching_video 存名称、封面、地址）；不在任何课程里的教学视频免费
CREATE TABLE paid_lesson (
    id INT AUTO_INCREMENT PRIMARY KEY,
    courseId INT NOT NULL,
    videoId INT NOT NULL,
    lesson VARCHAR(20)
);

CREATE TABLE paid_course_purchase (
    userId INT NOT NULL,
    courseId INT NOT NULL
);

INSERT INTO paid_course(name, imgUrl) VALUES ('零基础爵士舞系统课', ''), ('古典舞身韵精讲', '');
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS storeId INT;
INSERT INTO teaching_video(videoId, name, courseName, imgUrl, nickname, teacherName, videoCategoryName, teacherId, storeId, videoUrl) VALUES
    (2201, '律动与节奏', '零基础爵士舞系统课', '', '林老师', '林晓', '爵士舞', 1001, 1, '/video/paid/1-1.mp4'),
    (2202, '手臂组合', '零基础爵士舞系统课', '', '林老师', '林晓', '爵士舞', 1001, 1, '/video/paid/1-2.mp4'),
    (2203, '完整成品舞', '零基础爵士舞系统课', '', '林老师', '林晓', '爵士舞', 1001, 1, '/video/paid/1-3.mp4'),
    (2204, '提沉与冲靠', '古典舞身韵精讲', '', '林老师', '林晓', '古典舞', 1001, 1, '/video/paid/2-1.mp4');
INSERT INTO paid_lesson(courseId, videoId, lesson) VALUES (1, 2201, '第1课'), (1, 2202, '第2课'), (1, 2203, '第3课'), (2, 2204, '第1课');
INSERT INTO paid_course_purchase(userId, courseId) VALUES (1, 1);
