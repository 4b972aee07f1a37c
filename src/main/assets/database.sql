-- database.db: the app's archive (articles, warehouse, keypad buttons and groups, receipt lines,
-- bookings and queue numbers). main copies it from the assets to DirInternal/TorvitroArchivi on the
-- first start and opens it as main._dbarticolisql. Built with python3's sqlite3 from this file.

-- Warehouse (gestmagazzino). stampante_articolo is five "0"/"1" flags, one per printer, and must
-- stay TEXT so that "00100" keeps its leading zeros.
CREATE TABLE MAGAZZINO (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  codice_articolo TEXT,
  descrizione_articolo TEXT,
  iva_articolo INTEGER,
  prezzo_listino REAL,
  reparto_articolo TEXT,
  barcode_articolo TEXT,
  stampante_articolo TEXT NOT NULL DEFAULT '00000');

-- Groups of the cash-register keypad (mainpage group bar, modificagruppi).
CREATE TABLE GRUPPI (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  descrizione TEXT NOT NULL DEFAULT '',
  iva TEXT NOT NULL DEFAULT '22',
  stampante INTEGER NOT NULL DEFAULT 1);

-- Article buttons of the keypad (mainpage, modificapulsante). posizione needs INTEGER affinity:
-- modificapulsante stores it as "05" and looks it up unquoted (posizione = 05). tipo is the button
-- style 1..5, st_comanda the printer 1..6, immagine a JPEG.
CREATE TABLE PULSANTI (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  idGruppo INTEGER,
  posizione INTEGER,
  codice_articolo TEXT,
  descrizione TEXT,
  qta NUMERIC,
  iva NUMERIC,
  prezzo REAL,
  reparto TEXT,
  tipo INTEGER,
  st_comanda INTEGER,
  immagine BLOB);

-- Bookings received over MQTT (servermqtt), listed and moved into SCONTRINO by prenotazioni.
CREATE TABLE PRENOTAZIONI (
  idPrenotazione INTEGER NOT NULL,
  numeroEliminacode INTEGER,
  codice TEXT DEFAULT '',
  descrizione TEXT DEFAULT '',
  qta REAL DEFAULT 0,
  prezzo REAL DEFAULT 0,
  iva REAL DEFAULT 0,
  sconto1 REAL DEFAULT 0,
  sconto2 REAL DEFAULT 0,
  reparto TEXT DEFAULT '',
  tipo_articolo INTEGER DEFAULT 0,
  id_articolo INTEGER DEFAULT 0,
  id_gruppo INTEGER DEFAULT 0,
  id_stampante INTEGER DEFAULT 0,
  totale_riga REAL DEFAULT 0,
  totale REAL DEFAULT 0,
  tipo_pagamento TEXT DEFAULT '',
  dataora TEXT DEFAULT '',
  nota_prodotto TEXT,
  nota_ordine TEXT);

-- Lines of the current receipt (mainpage, prenotazioni).
CREATE TABLE SCONTRINO (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  codice TEXT,
  descrizione TEXT,
  qta REAL,
  prezzo REAL,
  iva REAL,
  sconto1 REAL,
  sconto2 REAL,
  reparto TEXT,
  tipo_articolo INTEGER,
  id_articolo INTEGER,
  id_gruppo INTEGER,
  id_stampante INTEGER,
  totale_riga REAL,
  totale REAL);

-- Queue numbers per letter (funzioni._numeliminacode); a queue starts with its first number.
CREATE TABLE ELIMINACODE (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  alfa TEXT,
  numero INTEGER);

-- Article master (articoli). K_LISTIN is joined on ID_LISTIN = ID_ARTICOLO, so it must hold none of
-- K_ARTICO's column names, and K_ARTICO no LIPREZZO.
CREATE TABLE K_ARTICO (
  ID_ARTICOLO INTEGER PRIMARY KEY AUTOINCREMENT,
  ARCODART TEXT, ARDESART TEXT, ARUNMIS1 TEXT, ARUNMIS2 TEXT, ARCODIVA TEXT, ARMOLTIP TEXT,
  ARCODFO1 TEXT, ARCODFO2 TEXT, ARCODFO3 TEXT, ARCODFO4 TEXT,
  ARPESNET TEXT, ARPEZZI TEXT, ARGRUMER TEXT);

CREATE TABLE K_LISTIN (
  ID_LISTIN INTEGER PRIMARY KEY AUTOINCREMENT,
  LICODART TEXT, LINUMLIS INTEGER, LIPREZZO TEXT, LIPREERU TEXT, LIDATVAL TEXT, LIFLGAGG TEXT,
  UDT INTEGER);

CREATE TABLE K_BARCOD (
  ID_BARCODE INTEGER PRIMARY KEY AUTOINCREMENT,
  BCCODART TEXT, BCDESSCO TEXT, BCCODBAR TEXT, BCCODREP TEXT, BCFLGSCP TEXT, BCCODTIP TEXT,
  BCFLGSTA TEXT, BCFLGTRA TEXT);

CREATE TABLE K_PROART (
  ID_PROART INTEGER PRIMARY KEY AUTOINCREMENT,
  CSCODMAG TEXT, CSCODART TEXT, CSLOTRIO TEXT, ARSCOMIN TEXT, ARSCOMAX TEXT, CSFLGREC TEXT);

-- Seed: five keypad groups, three buttons in "Bar" and three in "Bevande" (style 2: description and
-- price, printer 1), and the same six articles in the warehouse and in the article master (price
-- list 1).
INSERT INTO GRUPPI (id, descrizione, iva, stampante) VALUES
  (1, 'Bar', '10', 1),
  (2, 'Cucina', '10', 1),
  (3, 'Bevande', '10', 1),
  (4, 'Dolci', '10', 1),
  (5, 'Varie', '22', 1);

INSERT INTO PULSANTI (idGruppo, posizione, codice_articolo, descrizione, qta, iva, prezzo, reparto, tipo, st_comanda, immagine) VALUES
  (1, 1, 'CAF01', 'Caffè', 1, 10, 1.10, '1', 2, 1, NULL),
  (1, 2, 'CAF02', 'Cappuccino', 1, 10, 1.50, '1', 2, 1, NULL),
  (1, 3, 'CAF03', 'Cornetto', 1, 10, 1.20, '1', 2, 1, NULL),
  (3, 1, 'BEV01', 'Acqua naturale 0,5 l', 1, 10, 1.00, '2', 2, 1, NULL),
  (3, 2, 'BEV02', 'Aranciata', 1, 10, 2.50, '2', 2, 1, NULL),
  (3, 3, 'BEV03', 'Succo di frutta', 1, 10, 2.20, '2', 2, 1, NULL);

INSERT INTO MAGAZZINO (codice_articolo, descrizione_articolo, iva_articolo, prezzo_listino, reparto_articolo, barcode_articolo, stampante_articolo) VALUES
  ('CAF01', 'Caffè', 10, 1.10, '1', '', '10000'),
  ('CAF02', 'Cappuccino', 10, 1.50, '1', '', '10000'),
  ('CAF03', 'Cornetto', 10, 1.20, '1', '', '10000'),
  ('BEV01', 'Acqua naturale 0,5 l', 10, 1.00, '2', '', '10000'),
  ('BEV02', 'Aranciata', 10, 2.50, '2', '', '10000'),
  ('BEV03', 'Succo di frutta', 10, 2.20, '2', '', '10000');

INSERT INTO K_ARTICO (ID_ARTICOLO, ARCODART, ARDESART, ARUNMIS1, ARUNMIS2, ARCODIVA, ARMOLTIP, ARPESNET, ARPEZZI, ARGRUMER) VALUES
  (1, 'CAF01', 'Caffè', 'PZ', '', '10', '1', '0', '1', 'CAF'),
  (2, 'CAF02', 'Cappuccino', 'PZ', '', '10', '1', '0', '1', 'CAF'),
  (3, 'CAF03', 'Cornetto', 'PZ', '', '10', '1', '0', '1', 'CAF'),
  (4, 'BEV01', 'Acqua naturale 0,5 l', 'PZ', '', '10', '1', '0', '1', 'BEV'),
  (5, 'BEV02', 'Aranciata', 'PZ', '', '10', '1', '0', '1', 'BEV'),
  (6, 'BEV03', 'Succo di frutta', 'PZ', '', '10', '1', '0', '1', 'BEV');

INSERT INTO K_LISTIN (ID_LISTIN, LICODART, LINUMLIS, LIPREZZO, LIPREERU, LIDATVAL, LIFLGAGG, UDT) VALUES
  (1, 'CAF01', 1, '1.10', '1.10', '', '0', 0),
  (2, 'CAF02', 1, '1.50', '1.50', '', '0', 0),
  (3, 'CAF03', 1, '1.20', '1.20', '', '0', 0),
  (4, 'BEV01', 1, '1.00', '1.00', '', '0', 0),
  (5, 'BEV02', 1, '2.50', '2.50', '', '0', 0),
  (6, 'BEV03', 1, '2.20', '2.20', '', '0', 0);
