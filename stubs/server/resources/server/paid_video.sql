CREATE TABLE paid_course (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    imgUrl VARCHAR(255)
);

CREATE TABLE paid_lesson (
    id INT AUTO_INCREMENT PRIMARY KEY,
    courseId INT NOT NULL,
    name VARCHAR(100) NOT NULL,
    lesson VARCHAR(20),
    imgUrl VARCHAR(255),
    videoUrl VARCHAR(255)
);

CREATE TABLE paid_course_purchase (
    userId INT NOT NULL,
    courseId INT NOT NULL
);

INSERT INTO paid_course(name, imgUrl) VALUES ('零基础爵士舞系统课', ''), ('古典舞身韵精讲', '');
INSERT INTO paid_lesson(courseId, name, lesson, imgUrl, videoUrl) VALUES
    (1, '律动与节奏', '第1课', '', '/video/paid/1-1.mp4'),
    (1, '手臂组合', '第2课', '', '/video/paid/1-2.mp4'),
    (1, '完整成品舞', '第3课', '', '/video/paid/1-3.mp4'),
    (2, '提沉与冲靠', '第1课', '', '/video/paid/2-1.mp4');
INSERT INTO paid_course_purchase(userId, courseId) VALUES (1, 1);
