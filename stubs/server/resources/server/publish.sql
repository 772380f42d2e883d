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
