INSERT INTO app_version(versionName, upgrade, downloadUrl) VALUES ('1.0.0', 0, '');

INSERT INTO app_user(username, nickname, orgId) VALUES
    ('13800000001', '小舞', ''),
    ('13800000002', '王店长', '1');

INSERT INTO store(storeName, address, imgUrl, phone, latitude, longitude) VALUES
    ('星光舞蹈(万达店)', '杭州市西湖区文三路100号', '', '0571-88880001', 30.2800, 120.1300),
    ('星光舞蹈(滨江店)', '杭州市滨江区江南大道200号', '', '0571-88880002', 30.2100, 120.2100);
INSERT INTO staff_role VALUES (2, 1, 'MANAGER,TEACHER_FULL'), (2, 2, 'TEACHER_FULL');

-- 会员视频与教学视频共用一个 videoLessonId 号段：会员视频的 id 不与 teaching_video 的重合
INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl) VALUES
    (101, 1, 1, '周末街舞随拍', '', ''),
    (102, 2, 1, '爵士舞课堂展示', '', '');
ALTER TABLE video ALTER COLUMN videoId RESTART WITH 10001;

INSERT INTO oss_setting VALUES ('antstart', 'LTAI-antstart-upload', 'antstart-upload-secret', '');

INSERT INTO teaching_video(name, courseName, imgUrl, nickname, teacherName, videoCategoryName) VALUES
    ('爵士舞基础律动第一课', '爵士舞入门班', '', '林老师', '林晓', '爵士舞'),
    ('中国舞身韵组合', '中国舞提高班', '', '陈老师', '陈雅', '中国舞'),
    ('街舞Breaking地板动作', '街舞少儿班', '', '赵老师', '赵飞', '街舞'),
    ('芭蕾基训：把杆练习', '芭蕾启蒙班', '', '周老师', '周婷', '芭蕾'),
    ('拉丁舞恰恰基本步', '拉丁舞初级班', '', '吴老师', '吴敏', '拉丁舞'),
    ('韩舞翻跳完整版教学', '韩舞流行班', '', '郑老师', '郑妍', '韩舞'),
    ('古典舞水袖技巧', '古典舞进阶班', '', '孙老师', '孙琳', '古典舞'),
    ('现代舞即兴与编创', '现代舞工作坊', '', '钱老师', '钱程', '现代舞'),
    ('少儿舞蹈亲子律动', '少儿启蒙班', '', '李老师', '李萌', '少儿舞'),
    ('肚皮舞手臂波浪', '肚皮舞塑形班', '', '冯老师', '冯丽', '肚皮舞'),
    ('民族舞：藏族舞步伐', '民族舞提高班', '', '何老师', '何佳', '民族舞');
