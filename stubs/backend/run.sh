#!/bin/sh
# Stand-in replacement for the cinema's back-end, used for local runs and tests: builds if needed, then starts it.
# BACKEND_PORT (default 18080) and BACKEND_HOST (default 127.0.0.1) choose the address.
cd "$(dirname "$0")" || exit 1
[ -f target/backend-stub-1.0.jar ] || mvn -q -f pom.xml package || exit 1
exec java -Dbackend.host="${BACKEND_HOST:-127.0.0.1}" -Dbackend.port="${BACKEND_PORT:-18080}" -jar target/backend-stub-1.0.jar
