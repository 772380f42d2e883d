-- 店务（StaffApi）：员工的门店角色（staff_role，建于 schema.sql）、门店活动与报名；视频内容统计：播放数是 video.viewCount，点赞、收藏数数 video_follow
-- 的行，评论数数 video_comment 的行（这些视频的评论见 video.sql）
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255) DEFAULT '';
ALTER TABLE video ADD COLUMN IF NOT EXISTS viewCount INT DEFAULT 0;

CREATE TABLE staff_activity (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    title VARCHAR(100),
    imgUrl VARCHAR(255),
    phone VARCHAR(20)
);

CREATE TABLE staff_activity_img (
    id INT AUTO_INCREMENT PRIMARY KEY,
    activityId INT NOT NULL,
    imgUrl VARCHAR(255)
);

CREATE TABLE staff_activity_signup (
    id INT AUTO_INCREMENT PRIMARY KEY,
    activityId INT NOT NULL,
    storeId INT NOT NULL,
    userId INT NOT NULL,
    signDate VARCHAR(20)
);

INSERT INTO app_user(userId, username, nickname, orgId) VALUES
    (6001, '13800006001', '李小雨', ''),
    (6002, '13800006002', '张可可', ''),
    (6003, '13800006003', '陈朵朵', ''),
    (6004, '13800006004', '周前台', '1');

INSERT INTO staff_role VALUES (6004, 1, 'FRONT');

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, viewCount) VALUES
    (6001, 6001, 1, '爵士舞期末汇报', '', '', 120),
    (6002, 6001, 1, '爵士舞课后练习', '', '', 64),
    (6003, 6002, 1, '中国舞身韵小组合', '', '', 98),
    (6004, 6003, 2, '街舞少儿班展示', '', '', 40);
INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES
    (6002, 6001, 2, '1'), (6003, 6001, 2, '1'), (6003, 6002, 2, '1'), (6001, 6003, 2, '1'), (6003, 6003, 2, '1'),
    (2, 6003, 2, '1'), (6001, 6004, 2, '1'),
    (6002, 6001, 1, '1'), (6003, 6001, 1, '1'), (6003, 6002, 1, '1'), (6001, 6003, 1, '1'), (6003, 6003, 1, '1'),
    (1001, 6003, 1, '1'), (6001, 6004, 1, '1');

INSERT INTO staff_activity(id, storeId, title, imgUrl, phone) VALUES
    (6001, 1, '暑期少儿舞蹈体验营', 'https://img.antstart.cn/activity/6001.jpg', '0571-88880001'),
    (6002, 1, '爵士舞公开课', 'https://img.antstart.cn/activity/6002.jpg', '0571-88880001'),
    (6003, 2, '街舞大赛报名', 'https://img.antstart.cn/activity/6003.jpg', '0571-88880002');

INSERT INTO staff_activity_img(activityId, imgUrl) VALUES
    (6001, ''), (6001, ''), (6002, ''), (6003, '');

INSERT INTO staff_activity_signup(activityId, storeId, userId, signDate) VALUES
    (6001, 1, 6001, '2026-12-01'),
    (6001, 1, 6002, '2026-12-02'),
    (6002, 1, 6003, '2026-12-05');
