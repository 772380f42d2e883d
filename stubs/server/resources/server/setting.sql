-- SettingApi: the "about us" text and users' feedback.
CREATE TABLE about_us (
    id INT AUTO_INCREMENT PRIMARY KEY,
    appIntroduce VARCHAR(1000),
    companyPhone VARCHAR(50),
    companyAddress VARCHAR(255)
);

CREATE TABLE feedback (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userId INT NOT NULL,
    content VARCHAR(1000) NOT NULL,
    gmtCreated TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

INSERT INTO about_us(appIntroduce, companyPhone, companyAddress) VALUES (
    '星光舞蹈是一款面向舞蹈爱好者和舞蹈门店的学习平台：精品教学视频、名师课程、门店约课与签到、积分商城，让每个人都能轻松学舞。',
    '客服电话：400-800-1234',
    '浙江省杭州市西湖区文三路100号');
