-- 个人主页：资料、关注与粉丝、标签 (UserPageApi)
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS imgUrl1 VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS gender VARCHAR(2) DEFAULT '2';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS danceAge INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teachAge INT DEFAULT 0;
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS honor VARCHAR(1000) DEFAULT '[]';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS attestation VARCHAR(100) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS personalSignature VARCHAR(200) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS address VARCHAR(255) DEFAULT '';
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS danceTypeIds VARCHAR(100) DEFAULT '';
-- 0 = 普通用户；非 0 = 老师
ALTER TABLE app_user ADD COLUMN IF NOT EXISTS teacherId INT DEFAULT 0;

-- 关注：user_follow，见 home.sql

CREATE TABLE dance_type (
    id INT PRIMARY KEY,
    name VARCHAR(20) NOT NULL
);

CREATE TABLE label_group (
    id INT PRIMARY KEY,
    NAME VARCHAR(20) NOT NULL
);

CREATE TABLE user_label (
    id INT PRIMARY KEY,
    groupId INT NOT NULL,
    name VARCHAR(20) NOT NULL
);

CREATE TABLE user_label_pick (
    userId INT NOT NULL,
    labelId INT NOT NULL,
    PRIMARY KEY (userId, labelId)
);

INSERT INTO dance_type VALUES (1, '爵士舞'), (2, '中国舞'), (3, '街舞'), (4, '芭蕾'), (5, '拉丁舞');
INSERT INTO label_group VALUES (1, '性格'), (2, '风格');
INSERT INTO user_label VALUES (1, 1, '开朗'), (2, 1, '耐心'), (3, 1, '认真'), (4, 2, '力量型'), (5, 2, '柔美型'), (6, 2, '律动感强');

INSERT INTO app_user(userId, username, nickname, gender, danceAge, honor, danceTypeIds, personalSignature) VALUES
    (3004, '13800003004', '阿杰爱跳舞', '1', 3, '[]', '3', '每天跳舞一小时');

UPDATE app_user SET gender = '2', danceAge = 12, teachAge = 6, teacherId = 3001, attestation = '星光舞蹈认证老师',
    honor = '[{"honorName":"2023全国爵士舞大赛金奖"},{"honorName":"星光舞蹈优秀教师"}]', danceTypeIds = '1,2',
    personalSignature = '用舞蹈表达自己' WHERE userId = 3001;
UPDATE app_user SET gender = '2', danceAge = 5, danceTypeIds = '1', personalSignature = '爱跳爵士的小舞' WHERE userId = 1;

INSERT INTO user_follow(userId, followUserId) VALUES (1, 3001), (3004, 3001), (3004, 1), (3001, 3004);
INSERT INTO user_label_pick(userId, labelId) VALUES (3001, 2), (3001, 6), (1, 1);

INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl) VALUES
    (3005, 3004, 1, '阿杰的Breaking练习', '', ''),
    (3006, 1, 1, '小舞的爵士舞翻跳', '', '');

INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (3004, 3006, 1, '1'), (3004, 3002, 2, '1'),
    (3001, 3005, 1, '1'), (3001, 3006, 1, '1');

ALTER TABLE teaching_video ADD COLUMN IF NOT EXISTS teacherId INT;
INSERT INTO teaching_video(videoId, name, courseName, imgUrl, nickname, teacherName, videoCategoryName, teacherId) VALUES
    (3101, '爵士舞Wave分解教学', '爵士舞入门班', '', '林晓老师', '林晓', '爵士舞', 3001),
    (3102, '中国舞手位与脚位', '中国舞提高班', '', '林晓老师', '林晓', '中国舞', 3001);
