-- VideoApi: the players (detail, comments, likes, favourites, danmaku) and following users.
-- 老师资料（与 UserPageApi 相同的列）：teacherId 非 0 即为老师
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teacherId INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS attestation VARCHAR(100) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS danceAge INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teachAge INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS honor VARCHAR(1000) DEFAULT '[]';
ALTER TABLE video ADD COLUMN IF NOT EXISTS lessonName VARCHAR(100) DEFAULT '';
ALTER TABLE video ADD COLUMN IF NOT EXISTS viewCount INT DEFAULT 0;
ALTER TABLE video ADD COLUMN IF NOT EXISTS dateTime VARCHAR(20) DEFAULT '';
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS teacherId INT;
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS storeId INT;
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS videoUrl VARCHAR(255) DEFAULT '';
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS viewCount INT DEFAULT 0;
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS dateTime VARCHAR(20) DEFAULT '';

-- status 0 审核中，1 已通过（列表只显示已通过的）
CREATE TABLE video_comment (
    id INT AUTO_INCREMENT PRIMARY KEY,
    videoLessonId INT NOT NULL,
    userId INT NOT NULL,
    content VARCHAR(500) NOT NULL,
    createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
    status INT DEFAULT 0
);

CREATE TABLE video_comment_like (
    commentId INT NOT NULL,
    userId INT NOT NULL,
    PRIMARY KEY (commentId, userId)
);

CREATE TABLE barrage (
    id INT AUTO_INCREMENT PRIMARY KEY,
    videoLessonId INT NOT NULL,
    userId INT NOT NULL,
    content VARCHAR(200) NOT NULL,
    existenceTime INT DEFAULT 0,
    color VARCHAR(20),
    font VARCHAR(10),
    mode VARCHAR(10),
    type VARCHAR(10),
    unixTime VARCHAR(20)
);

INSERT INTO app_user(userId, username, nickname, orgId, imgUrl, teacherId,
        attestation, danceAge, teachAge, honor) VALUES
    (2001, '13800002001', '林晓', '1', '', 2001, '星光舞蹈认证导师', 15, 8,
        '[{"honorName":"2019全国街舞大赛爵士组冠军"},{"honorName":"CDA注册舞蹈教师"}]'),
    (2002, '13800002002', '舞者阿杰', '', '', 0, '', 4, 0, '[]'),
    (2003, '13800002003', '跳舞的糖糖', '', '', 0, '', 2, 0, '[]');
INSERT INTO staff_role VALUES (2001, 1, 'TEACHER_FULL');

UPDATE teaching_video SET teacherId = 2001, storeId = 1, dateTime = '2026-11-02',
    videoUrl = 'https://vod.antstart.cn/teach/1.mp4', viewCount = 356 WHERE videoId = 1;

INSERT INTO teaching_video(videoId, name, courseName, imgUrl, nickname, teacherName, videoCategoryName,
        teacherId, storeId, videoUrl, viewCount, dateTime) VALUES
    (2101, '爵士舞wave分解教学', '爵士舞入门班', '', '林老师', '林晓', '爵士舞', 2001, 1,
        'https://vod.antstart.cn/teach/2101.mp4', 128, '2026-12-01');

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, lessonName, viewCount, dateTime) VALUES
    (2001, 2002, 2, '少儿街舞汇报演出', '', 'https://vod.antstart.cn/hot/2001.mp4', '街舞少儿班', 860, '2026-12-10'),
    (2002, 1, 2, '我的第一支爵士', '', 'https://vod.antstart.cn/hot/2002.mp4', '爵士舞入门班', 41, '2026-12-12'),
    (2003, 2001, 2, '林老师即兴freestyle', '', 'https://vod.antstart.cn/hot/2003.mp4', '', 1520, '2026-12-05');

INSERT INTO video_comment(videoLessonId, userId, content, createTime, status) VALUES
    (2001, 2003, '小朋友们跳得太棒了！', '2026-12-10 19:20:00', 1),
    (2001, 2001, '节奏感很好，继续加油', '2026-12-11 09:05:00', 1),
    (2001, 2003, '求背景音乐', '2026-12-11 10:00:00', 0),
    (1, 2002, '讲得很清楚，跟着练了一遍', '2026-11-03 21:00:00', 1),
    (6001, 6002, '期末汇报好整齐', '2026-12-15 20:00:00', 1),
    (6001, 6003, '第二段好难', '2026-12-15 20:30:00', 1),
    (6002, 6002, '一起练！', '2026-12-16 18:00:00', 1),
    (6003, 6001, '身韵好美', '2026-12-16 19:00:00', 1),
    (6003, 6003, '想学这个组合', '2026-12-16 19:10:00', 1);

INSERT INTO video_comment_like(commentId, userId) VALUES (1, 2001), (1, 2002);
INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (2003, 2001, 2, '1'),
    (2001, 2001, 1, '1'), (2003, 2001, 1, '1'), (2003, 2002, 1, '1'),
    (1001, 2003, 1, '1'), (1002, 2003, 1, '1'), (1003, 2003, 1, '1'), (2002, 2003, 1, '1'), (2003, 2003, 1, '1'),
    (2002, 1, 1, '2'), (2003, 1, 1, '2'), (1001, 1, 1, '2'), (2002, 2101, 1, '2'), (2003, 2101, 1, '2');
INSERT INTO user_follow(userId, followUserId) VALUES (2003, 2002), (2003, 2001), (2002, 2001);

INSERT INTO barrage(videoLessonId, userId, content, existenceTime, color, font, mode, type, unixTime) VALUES
    (2001, 2003, '前方高能', 3, '16777215', '25', '1', '0', '1765360800'),
    (2001, 2001, '这个动作帅', 8, '16777215', '25', '1', '0', '1765361000');
