CREATE TABLE app_version (
    id INT AUTO_INCREMENT PRIMARY KEY,
    versionName VARCHAR(20),
    upgrade INT NOT NULL,
    downloadUrl VARCHAR(255)
);

CREATE TABLE sms_code (
    id INT AUTO_INCREMENT PRIMARY KEY,
    mobile VARCHAR(20) NOT NULL,
    code VARCHAR(6) NOT NULL
);

CREATE TABLE app_user (
    userId INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(20) NOT NULL UNIQUE,
    nickname VARCHAR(50),
    orgId VARCHAR(20) DEFAULT ''
);

-- 谁在哪家门店任职、任什么角色（roleTypes 以逗号分隔，如 MANAGER,TEACHER_FULL）；登录答的门店与角色由此算出
CREATE TABLE staff_role (
    userId INT NOT NULL,
    storeId INT NOT NULL,
    roleTypes VARCHAR(100) NOT NULL,
    PRIMARY KEY (userId, storeId)
);

CREATE TABLE store (
    storeId INT AUTO_INCREMENT PRIMARY KEY,
    storeName VARCHAR(100) NOT NULL,
    address VARCHAR(255),
    imgUrl VARCHAR(255),
    phone VARCHAR(20),
    latitude DOUBLE,
    longitude DOUBLE
);

CREATE TABLE video (
    videoId INT AUTO_INCREMENT PRIMARY KEY,
    userId INT,
    storeId INT,
    name VARCHAR(100),
    imgUrl VARCHAR(255),
    videoUrl VARCHAR(255)
);

CREATE TABLE oss_setting (
    bucket VARCHAR(50),
    accessKeyId VARCHAR(50),
    accessSecret VARCHAR(50),
    callbackUrl VARCHAR(255)
);

CREATE TABLE oss_object (
    objectKey VARCHAR(255) PRIMARY KEY,
    contentType VARCHAR(100),
    bytes BLOB
);

CREATE TABLE teaching_video (
    videoId INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    courseName VARCHAR(100),
    imgUrl VARCHAR(255),
    nickname VARCHAR(50),
    teacherName VARCHAR(50),
    videoCategoryName VARCHAR(50)
);
