-- SearchApi: 热门搜索词（每次搜索计一次）
CREATE TABLE search_keyword (
    keyword VARCHAR(50) PRIMARY KEY,
    hits INT DEFAULT 0
);

INSERT INTO search_keyword(keyword, hits) VALUES
    ('爵士', 86), ('街舞', 73), ('中国舞', 51), ('韩舞', 44), ('芭蕾', 30), ('少儿', 28), ('拉丁', 19);
