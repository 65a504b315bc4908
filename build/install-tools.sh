#!/usr/bin/env bash
# Debian packages the build needs besides Java 17 and Maven: aapt (v1, Android 10) and the
# API 29 framework-res.apk it compiles against; unzip for build/android-prep.sh; gcc and the C
# library headers for the native stand-ins in stubs/native.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc >/dev/null || need+=(gcc)
[ -f /usr/include/stdio.h ] || need+=(libc6-dev)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends "${need[@]}"
fi
