-- app/common: the apk of each version, served at download/<versionName>.apk
ALTER TABLE app_version ADD COLUMN IF NOT EXISTS apk VARBINARY(10000000);
