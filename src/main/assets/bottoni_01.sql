-- bottoni_01.db: copied from the assets and opened by main as main._dbbottonisql, which no module
-- queries (the keypad buttons are in database.db, table PULSANTI). It is a valid, empty SQLite
-- file: the pragma writes the database header, so the file is not 0 bytes.
PRAGMA user_version = 1;
