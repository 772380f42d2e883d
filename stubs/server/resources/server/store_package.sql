CREATE TABLE store_package_card (
    packageId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    name VARCHAR(50) NOT NULL,
    type VARCHAR(1) NOT NULL,
    category VARCHAR(1) NOT NULL,
    price INT NOT NULL,
    consume VARCHAR(10),
    number VARCHAR(10),
    introduce VARCHAR(500)
);

CREATE TABLE store_package_sale (
    id INT AUTO_INCREMENT PRIMARY KEY,
    packageId INT NOT NULL,
    userId INT NOT NULL,
    soldBy INT,
    startDate VARCHAR(10),
    endDate VARCHAR(10),
    residueDegree VARCHAR(10) DEFAULT '0',
    status VARCHAR(1) DEFAULT '2',
    overlayStatus VARCHAR(1) DEFAULT '',
    refund VARCHAR(1) DEFAULT '0'
);

INSERT INTO store_package_card(storeId, name, type, category, price, consume, number, introduce) VALUES
    (1, '爵士舞季卡', '0', '1', 1980, '90', '0', '90天内不限次数上爵士舞课程'),
    (1, '中国舞次卡', '0', '2', 1200, '0', '20', '20课时，中国舞任选'),
    (1, '全能年卡', '1', '3', 12800, '365', '150', '365天内150课时，全部舞种通用'),
    (2, '街舞月卡', '0', '1', 680, '30', '0', '30天内不限次数上街舞课程');

INSERT INTO store_package_sale(packageId, userId, soldBy, startDate, endDate, residueDegree, status, refund) VALUES
    (1, 1, 2, '2026.10.01', '2026.12.30', '14', '0', '0'),
    (1, 2, 2, '', '', '90', '2', '0'),
    (3, 1, 1001, '2026.01.05', '2027.01.05', '96', '1', '0');
