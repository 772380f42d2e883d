-- Store users' class sign-ins are sign_in (course.sql); the users themselves are StudentApi's student rows; orphan screens' ids 9000-9999.

ALTER TABLE app_user ADD COLUMN IF NOT EXISTS gender VARCHAR(1) DEFAULT '0';

INSERT INTO app_user(userId, username, nickname, gender) VALUES
    (9001, '13700009001', '林可', '2'),
    (9002, '13700009002', '周游', '1');

