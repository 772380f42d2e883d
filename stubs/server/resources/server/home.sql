-- HomeApi: 首页精品教学、热门老师（关注）
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS imgUrl2 VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teachAge INT DEFAULT 0;

-- userId 关注 followUserId
CREATE TABLE user_follow (
    userId INT NOT NULL,
    followUserId INT NOT NULL,
    PRIMARY KEY (userId, followUserId)
);

-- 老师：app_user 中 teacherId 非 0 的用户，资料（教龄、擅长舞种 danceTypeIds 等）都在 app_user；
-- 老师任教的门店是 staff_role 中的 TEACHER_* 角色（门店页与店长人事的老师列表、首页热门老师的门店地址都读它）
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teacherId INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS danceTypeIds VARCHAR(100) DEFAULT '';

INSERT INTO app_user(userId, username, nickname, orgId, teacherId, teachAge, danceTypeIds) VALUES
    (1001, '13800001001', '林晓', '1', 1001, 8, '1'),
    (1002, '13800001002', '陈雅', '1', 1002, 5, '2'),
    (1003, '13800001003', '赵飞', '', 1003, 3, '3');
INSERT INTO staff_role VALUES (1001, 1, 'TEACHER_FULL'), (1002, 2, 'TEACHER_FULL');
UPDATE app_user SET teachAge = 6, danceTypeIds = '3' WHERE userId = 2;

INSERT INTO user_follow(userId, followUserId) VALUES (1002, 1001), (1003, 1001), (2002, 1001), (2003, 1001), (1001, 1002);

-- 舞蹈视频（最新 / 推荐 / 最热）
ALTER TABLE video ADD COLUMN IF NOT EXISTS dateTime VARCHAR(20) DEFAULT '';
ALTER TABLE video ADD COLUMN IF NOT EXISTS recommend BOOLEAN DEFAULT FALSE;
-- 点赞与收藏（我的收藏按 id 新的在前）：followType 1 点赞，2 收藏；category 1 = 会员作品 (video)，2 = 教学视频 (teaching_video)
CREATE TABLE video_follow (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    videoLessonId INT NOT NULL,
    followType INT NOT NULL,
    category VARCHAR(2) NOT NULL,
    UNIQUE (userId, videoLessonId, followType, category)
);
UPDATE video SET dateTime = '2026-12-01', recommend = TRUE WHERE videoId = 101;
UPDATE video SET dateTime = '2026-12-05' WHERE videoId = 102;
INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl, dateTime, recommend) VALUES
    (1001, 1001, 1, '爵士舞《Bad Girl》完整版', '', '', '2026-12-10', TRUE),
    (1002, 1003, NULL, '街舞少儿班期末汇报', '', '', '2026-12-12', FALSE);
INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (1002, 1001, 2, '1'), (1003, 1001, 2, '1'), (1001, 101, 2, '1'),
    (1001, 101, 1, '1'), (1002, 101, 1, '1'), (1001, 102, 1, '1'), (1002, 102, 1, '1'), (1003, 102, 1, '1'),
    (1002, 1001, 1, '1'), (1003, 1001, 1, '1'), (2002, 1001, 1, '1'), (2003, 1001, 1, '1'), (1001, 1002, 1, '1'), (2003, 1002, 1, '1');

-- 门店页签：轮播（status 0 = 教学视频 videoLessonId，1 = 活动 activityId）
ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS videoUrl VARCHAR(255) DEFAULT '';
CREATE TABLE home_carousel (
    id INT PRIMARY KEY,
    imgUrl VARCHAR(255) DEFAULT '',
    status VARCHAR(2) NOT NULL,
    videoLessonId INT,
    activityId INT,
    sort INT DEFAULT 0
);
UPDATE teaching_video SET videoUrl = 'https://vod.antstart.cn/teach/2.mp4' WHERE videoId = 2;
INSERT INTO home_carousel(id, imgUrl, status, videoLessonId, activityId, sort) VALUES
    (1001, '', '0', 2, NULL, 1),
    (1002, '', '1', NULL, 1001, 2);
