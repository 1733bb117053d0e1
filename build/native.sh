#!/usr/bin/env bash
# Builds the native stand-ins in stubs/native for this machine: native.sh <source dir> <output dir>
set -euo pipefail
src=$1; out=$2
mkdir -p "$out"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in "$src"/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$(basename "$c" .c).so" "$c"
done
