#!/usr/bin/env bash
# One command for a clean checkout: Debian's aapt and framework resources if missing, then Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res
fi
# not -q: Surefire's closing "Tests run: ..." line is then printed
exec mvn -B -ntp test "$@"
