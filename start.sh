#!/usr/bin/env bash
# Starts the stand-in servers from stubs/, then the app in MicroEmulator's window (under xvfb-run without a display).
set -euo pipefail
cd "$(dirname "$0")"
UPLOAD_PORT=${UPLOAD_PORT:-7070}
HTTP_PORT=${HTTP_PORT:-8080}
PHOTO_FOLDER=${PHOTO_FOLDER:-$PWD/target/uploaded-photos}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CLASSPATH="target/classes:$(cat target/classpath.txt)"
java -cp "$CLASSPATH" uploadserver.UploadServer "$UPLOAD_PORT" "$PHOTO_FOLDER" &
java -cp "$CLASSPATH" httpserver.HttpStubServer "$HTTP_PORT" &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
sleep 1
APP=(java -Dupload.server.url="socket://localhost:$UPLOAD_PORT" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$HTTP_PORT"
	${CAMERA_PICTURE:+-Dcamera.picture="$CAMERA_PICTURE"} -cp "$CLASSPATH"
	org.microemu.app.Main --appclassloader system --rms memory --impl org.microemu.cldc.file.FileSystem king.Midlet.MainMidlet)
if [ -n "${DISPLAY:-}" ]; then
	"${APP[@]}"
else
	xvfb-run -a "${APP[@]}"
fi
