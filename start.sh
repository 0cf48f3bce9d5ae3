#!/usr/bin/env bash
# Start command: launches the app under Robolectric from the manifest's launcher activity and writes
# what each screen it reaches shows (PNG + visible texts) to a folder.
#   ./start.sh [OUT_DIR] [EMAIL PASSWORD]        (OUT_DIR defaults to out/start)
# The replacement server in stubs/server is started first when it has a main class.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO="sudo"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
OUT="${1:-out/start}"
shift || true
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
mvn -B -ntp -q -Dkotlin.compiler.daemon=false test-compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start.classpath
SERVER=""
MAIN_FILE=$(grep -rlE 'fun main\(|static void main\(' stubs/server 2>/dev/null | head -1 || true)
if [ -n "$MAIN_FILE" ]; then
  PKG=$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$MAIN_FILE" | head -1)
  BASE=$(basename "$MAIN_FILE"); CLS="${BASE%.*}"
  case "$MAIN_FILE" in *.kt) if grep -qE '^fun main\(' "$MAIN_FILE"; then CLS="${CLS}Kt"; fi;; esac
  SERVER="${PKG:+$PKG.}$CLS"
fi
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -Dstart.server="$SERVER" \
  -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
  jp.co.talvaza.activity.start.StartCommand "$OUT" "$@"
