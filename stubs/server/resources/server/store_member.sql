-- Store users' class sign-ins (the users themselves are StudentApi's student rows); orphan screens' ids 9000-9999.

CREATE TABLE member_sign (
    id INT AUTO_INCREMENT PRIMARY KEY,
    storeId INT NOT NULL,
    userId INT NOT NULL,
    className VARCHAR(100),
    signDate VARCHAR(20),
    number VARCHAR(10)
);

ALTER TABLE app_user ADD COLUMN IF NOT EXISTS gender VARCHAR(1) DEFAULT '0';

INSERT INTO app_user(userId, username, nickname, gender) VALUES
    (9001, '13700009001', '林可', '2'),
    (9002, '13700009002', '周游', '1');

INSERT INTO member_sign(storeId, userId, className, signDate, number) VALUES
    (1, 1, '爵士舞入门班', '2026.12.10 19:00', '1'),
    (1, 1, '爵士舞入门班', '2026.12.03 19:00', '1');
