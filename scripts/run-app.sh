#!/usr/bin/env bash
# Starts the app under Robolectric from LeanCloudApp + MainActivity and writes
# target/app-run/screen.png and target/app-run/texts.txt (the texts on the screen).
# Optional argument: a route (/spirit/BMICalculateActivity) or an activity class to open from there.
set -euo pipefail
cd "$(dirname "$0")/.."
exec scripts/test.sh -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Dapp.open="${1:-}"
