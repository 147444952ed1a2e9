#!/usr/bin/env bash
# The one command that builds everything and runs the tests: starts a local MQTT broker for the tracker's tests
# (127.0.0.1:18830, tools/mosquitto.conf) unless one is listening, then runs Maven.
set -e
cd "$(dirname "$0")/.."
if ! (exec 3<>/dev/tcp/127.0.0.1/18830) 2>/dev/null; then
    mosquitto -d -c tools/mosquitto.conf
fi
mvn -B test "$@"
