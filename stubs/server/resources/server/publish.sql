-- PublishApi: the VOD uploads the server hands out (getAliyunVod) and the bytes PUT to them.
CREATE TABLE vod_upload (
    videoId INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    title VARCHAR(100),
    filename VARCHAR(100),
    object VARCHAR(200) NOT NULL UNIQUE,
    uploadAuth VARCHAR(64) NOT NULL,
    size BIGINT,
    content BLOB
);

-- The dance categories each store teaches and its courses, which a published video names.
CREATE TABLE publish_category (
    categoryId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    name VARCHAR(50) NOT NULL
);

CREATE TABLE publish_course (
    courseId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    categoryId INT NOT NULL,
    name VARCHAR(100) NOT NULL
);

ALTER TABLE video ADD COLUMN IF NOT EXISTS categoryId INT;
ALTER TABLE video ADD COLUMN IF NOT EXISTS courseId INT;

INSERT INTO publish_category(storeId, name) VALUES
    (1, '爵士舞'), (1, '街舞'), (1, '中国舞'), (2, '芭蕾'), (2, '拉丁舞');

INSERT INTO publish_course(storeId, categoryId, name) VALUES
    (1, 1, '爵士舞入门班'), (1, 1, '爵士舞提高班'), (1, 2, '街舞少儿班'), (1, 3, '中国舞提高班'),
    (2, 4, '芭蕾启蒙班'), (2, 5, '拉丁舞初级班');
