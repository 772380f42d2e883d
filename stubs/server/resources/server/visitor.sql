CREATE TABLE visitor (
    visitorId INT AUTO_INCREMENT PRIMARY KEY,
    storeId VARCHAR(20),
    addedBy INT,
    name VARCHAR(50) NOT NULL,
    phone VARCHAR(20) NOT NULL,
    gender VARCHAR(1) DEFAULT '0',
    remark VARCHAR(100)
);
