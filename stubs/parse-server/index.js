const express = require('express');
const { ParseServer } = require('parse-server');
const e = process.env;
const port = Number(e.PARSE_PORT || 1337);
(async () => {
  const api = new ParseServer({
    appId: e.PARSE_APP_ID || 'hangmanrabbit',
    clientKey: e.PARSE_CLIENT_KEY || 'hangmanrabbit-client-key',
    masterKey: e.PARSE_MASTER_KEY || 'local-master-key',
    databaseURI: e.DATABASE_URI,
    serverURL: `http://127.0.0.1:${port}/parse`,
    enforcePrivateUsers: false,
  });
  await api.start();
  const app = express();
  app.use('/parse', api.app);
  app.listen(port, '127.0.0.1', (err) => {
    if (err) throw err;
    console.log(`parse-server on 127.0.0.1:${port}`);
  });
})().catch((err) => { console.error(err); process.exit(1); });
