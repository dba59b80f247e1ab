#!/usr/bin/env bash
# Local Parse server (PostgreSQL-backed) for the app's leaderboard tests and runs. Usage: server.sh start|stop|run CMD...
set -euo pipefail
CALLER=$PWD
cd "$(dirname "$0")"
STATE=/tmp/hangman-parse.state
PGBIN=/usr/lib/postgresql/15/bin
PGPORT=5433
PORT=${PARSE_PORT:-1337}
asPg() { runuser -u postgres -- "$@"; }

stop() {
  [ -f "$STATE" ] || return 0
  . "$STATE"
  if [ -n "${NODE_PID:-}" ] && kill -0 "$NODE_PID" 2>/dev/null; then
    kill "$NODE_PID"
    for _ in $(seq 50); do kill -0 "$NODE_PID" 2>/dev/null || break; sleep 0.1; done
    kill -9 "$NODE_PID" 2>/dev/null || true
  fi
  [ -f "$DIR/data/postmaster.pid" ] && asPg "$PGBIN/pg_ctl" -D "$DIR/data" -m fast -w stop >/dev/null || true
  rm -rf "$DIR" "$STATE"
  echo "parse server stopped"
}

start() {
  stop
  [ -d node_modules ] || npm ci --no-audit --no-fund
  DIR=$(mktemp -d /tmp/hangman-parse.XXXXXX)
  chown postgres "$DIR"
  echo "DIR=$DIR" > "$STATE"
  asPg "$PGBIN/initdb" -D "$DIR/data" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >"$DIR/initdb.log"
  asPg "$PGBIN/pg_ctl" -D "$DIR/data" -l "$DIR/postgres.log" -w \
    -o "-c listen_addresses=127.0.0.1 -p $PGPORT -k $DIR -c fsync=off" start >/dev/null
  psql -q -h 127.0.0.1 -p $PGPORT -U postgres -c "CREATE USER parse WITH PASSWORD 'parse'" \
    -c "CREATE DATABASE parse OWNER parse"
  DATABASE_URI=postgres://parse:parse@127.0.0.1:$PGPORT/parse PARSE_PORT=$PORT \
    setsid node index.js >"$DIR/parse.log" 2>&1 < /dev/null &
  echo "NODE_PID=$!" >> "$STATE"
  . "$STATE"
  for _ in $(seq 120); do
    if curl -s "http://127.0.0.1:$PORT/parse/health" | grep -q '"ok"'; then
      echo "parse server up at http://127.0.0.1:$PORT/parse; logs: $DIR/parse.log $DIR/postgres.log"
      return 0
    fi
    kill -0 "$NODE_PID" 2>/dev/null || break
    sleep 0.5
  done
  echo "parse server did not come up; log tails (logs removed after):" >&2
  tail -n 20 "$DIR/parse.log" "$DIR/postgres.log" >&2
  stop; exit 1
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  run) shift; start; trap stop EXIT; cd "$CALLER"; "$@" ;;
  *) echo "usage: $0 start|stop|run CMD..." >&2; exit 2 ;;
esac
