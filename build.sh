#!/usr/bin/env bash
# Build and test the app from a clean checkout: bash build.sh [extra mvn args]
# Needs Debian (apt-get, as root), Java 17 and Maven Central; installs aapt, the framework
# resources it links against (API 29) and Maven when missing.
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v mvn >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mvn -B test "$@"
