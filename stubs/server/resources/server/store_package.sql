-- 门店的套餐（产品页的适用套餐、套餐卡页、顾问售卡都读这一张表）。会员的卡是 user_package（course.sql），
-- 顾问售卡写 user_package 与 student_purchase / student_payment（student.sql）。
-- category: 1 限时卡, 2 限次卡, 3 限时限次卡；consume 有效天数, number 次数；productId 为空时适用本店全部产品；
-- audience: adult 成人, young 少儿, other 特殊；type/typeName 套餐分组（我的套餐卡按它分组，3、4 用黑色卡面）
CREATE TABLE store_package (
    packageId INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    productId INT,
    name VARCHAR(100) NOT NULL,
    category VARCHAR(1) NOT NULL,
    consume INT DEFAULT 0,
    number INT DEFAULT 0,
    price DECIMAL(10, 2) NOT NULL,
    rate VARCHAR(50) DEFAULT '无',
    audience VARCHAR(10) DEFAULT 'adult',
    type VARCHAR(2) DEFAULT '1',
    typeName VARCHAR(50) DEFAULT '常规课套餐',
    introduce VARCHAR(500) DEFAULT ''
);

INSERT INTO store_package(packageId, storeId, productId, name, category, consume, number, price, rate, audience, introduce) VALUES
    (1, 1, NULL, '少儿舞蹈年卡', '1', 365, 0, 6800, '9折', 'young', '365天内不限次数，少儿课程通用'),
    (2, 1, 1, '成人爵士48次卡', '2', 365, 48, 3600, '无', 'adult', '48课时，爵士舞课程'),
    (3, 1, NULL, '少儿季度卡(36次)', '3', 90, 36, 2400, '无', 'young', '90天内36课时'),
    (4, 1, NULL, '成人10次体验卡', '2', 120, 10, 980, '无', 'adult', '10课时，成人课程任选'),
    (5, 1, NULL, '成人月卡', '1', 30, 0, 699, '无', 'adult', '30天内不限次数'),
    (6, 1, NULL, '私教特训卡(10次)', '3', 180, 10, 3000, '无', 'other', '180天内10节私教课'),
    (7, 2, NULL, '少儿半年卡', '1', 180, 0, 3800, '无', 'young', '180天内不限次数'),
    (11, 1, 1, '爵士舞季卡', '3', 90, 24, 1980, '无', 'adult', '90天内24课时，爵士舞课程通用'),
    (12, 1, 2, '中国舞次卡', '2', 180, 20, 1200, '无', 'young', '20课时，中国舞任选'),
    (13, 1, NULL, '全能年卡', '3', 365, 150, 12800, '无', 'adult', '365天内150课时，全部舞种通用'),
    (14, 2, 4, '街舞月卡', '1', 30, 0, 680, '无', 'young', '30天内不限次数上街舞课程'),
    (15, 1, 1, '爵士舞20次卡', '2', 180, 20, 1980, '无', 'adult', '20课时，爵士舞课程'),
    (16, 1, NULL, '全舞种季卡', '1', 90, 0, 2400, '无', 'adult', '90天内不限次数，全部舞种通用'),
    (17, 2, 4, '街舞20次卡', '2', 120, 20, 3200, '无', 'young', '20课时，街舞课程'),
    (18, 2, 4, '街舞10次卡', '2', 90, 10, 1680, '无', 'young', '10课时，街舞课程'),
    (20, 1, NULL, '体验次卡', '2', 30, 2, 99, '无', 'other', '两次体验课'),
    (21, 2, 4, '街舞季卡(36次)', '3', 90, 36, 2580, '无', 'young', '90天内36课时，街舞课程'),
    (22, 2, NULL, '少儿暑期班(20次)', '3', 60, 20, 1800, '无', 'young', '60天内20课时，少儿课程通用');
INSERT INTO store_package(packageId, storeId, productId, name, category, consume, number, price, audience, type, typeName, introduce) VALUES
    (19, 1, NULL, '暑期集训营', '3', 30, 24, 3600, 'young', '3', '集训营套餐', '暑期30天集训，24课时');
ALTER TABLE store_package ALTER COLUMN packageId RESTART WITH 100;

-- 学员（student.sql、manager.sql）也是会员：卡在会员名下，会员的 userId 就是学员的 userId
INSERT INTO app_user(userId, username, nickname) VALUES
    (8101, '13900008101', '张小雨'), (8102, '13900008102', '王佳怡'), (8103, '13900008103', '刘子涵'), (8104, '13900008104', '陈思琪'),
    (8105, '13900008105', '赵一鸣'), (8106, '13900008106', '孙悦'), (8107, '13900008107', '周可欣'), (8108, '13900008108', '吴昊'),
    (8109, '13900008109', '郑美玲'), (8110, '13900008110', '何晓'),
    (7101, '13900000001', '王小雨'), (7102, '13900000002', '李可欣'), (7103, '13900000003', '赵子涵'), (7104, '13900000004', '周婉'),
    (7105, '13900000005', '吴桐'), (7106, '13900000006', '郑佳'), (7107, '13900000007', '钱多多'), (7108, '13900000008', '何晨');

-- 小舞一张门店 1 生效中的爵士舞季卡、一张冻结的全能年卡；王店长一张未激活的爵士舞季卡；张可可一张冻结的中国舞次卡
INSERT INTO user_package(id, userId, storeId, packageId, packageName, category, status, number, residueDegree, consume,
        startDate, buyDate, endDate, isFreeze) VALUES
    (4003, 1, 1, 11, '爵士舞季卡', '3', '2', 24, 14, 90, DATEADD('DAY', -77, CURRENT_DATE), DATEADD('DAY', -80, CURRENT_DATE),
        DATEADD('DAY', 13, CURRENT_DATE), FALSE),
    (4004, 2, 1, 11, '爵士舞季卡', '3', '0', 24, 24, 90, NULL, DATEADD('DAY', -10, CURRENT_DATE), NULL, FALSE),
    (4005, 1, 1, 13, '全能年卡', '3', '2', 150, 96, 365, DATEADD('DAY', -346, CURRENT_DATE), DATEADD('DAY', -350, CURRENT_DATE),
        DATEADD('DAY', 19, CURRENT_DATE), TRUE),
    (4006, 6002, 1, 12, '中国舞次卡', '2', '2', 20, 15, 180, DATEADD('DAY', -40, CURRENT_DATE), DATEADD('DAY', -41, CURRENT_DATE),
        NULL, TRUE);
UPDATE user_package SET activateBy = DATEADD('DAY', 5, CURRENT_DATE) WHERE id = 4004;
