-- Store users (正式会员 0 / 意向会员 1 / 游客 2); their class sign-ins are sign_in (course.sql); orphan screens' ids 9000-9999.
CREATE TABLE store_member (
    storeId INT NOT NULL,
    userId INT NOT NULL,
    userType VARCHAR(1) NOT NULL,
    addDate VARCHAR(10),
    counselorId INT,
    recommendName VARCHAR(50) DEFAULT ''
);

ALTER TABLE app_user ADD COLUMN IF NOT EXISTS gender VARCHAR(1) DEFAULT '0';

INSERT INTO app_user(userId, username, nickname, gender) VALUES
    (9001, '13700009001', '林可', '2'),
    (9002, '13700009002', '周游', '1');

INSERT INTO store_member(storeId, userId, userType, addDate, counselorId, recommendName) VALUES
    (1, 1, '0', '2026.09.12', 2, '林可'),
    (1, 9001, '1', '2026.11.03', 2, ''),
    (1, 9002, '2', '2026.12.01', 1001, ''),
    (2, 2, '0', '2026.05.20', 2, '');
