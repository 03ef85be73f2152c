#!/usr/bin/env bash
# Starts the backend stand-in on a free loopback port with the data in example/backend, then the
# example host with the events file given (or standard input), and stops the stand-in at the end.
# Usage: bash example/start.sh [EVENTS_FILE]
set -euo pipefail
cd "$(dirname "$0")/.."
events="${1:--}"
[ "$events" = - ] || events="$(cd "$(dirname "$events")" && pwd)/$(basename "$events")"

mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt >&2

port_file="$(mktemp)"
BACKEND_PORT_FILE="$port_file" java stubs/host/cloud/priravo/stubs/BackendStandIn.java example/backend 0 &
backend=$!
trap 'kill $backend 2>/dev/null; rm -f "$port_file"' EXIT
for _ in $(seq 100); do [ -s "$port_file" ] && break; sleep 0.1; done
[ -s "$port_file" ] || { echo "backend stand-in did not start" >&2; exit 1; }

java -Drobolectric.usePreinstrumentedJars=false \
    -Dbackend.url="http://127.0.0.1:$(cat "$port_file")/" -Devents="$events" \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    cloud.priravo.example.ExampleHost
