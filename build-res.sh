#!/bin/bash
# Called by the pom in generate-sources: unpacks each AAR (copied to $1/aars) into $1/classes and
# runs Debian's aapt over our res and every AAR's res, naming each AAR's package so that its
# classes find their own R. Writes R sources to $1/generated-sources/r and the table to $1/resources.ap_.
set -e
t=$1
mkdir -p "$t/classes" "$t/generated-sources/r"
s=""; p=""
for a in "$t"/aars/*.aar; do
  d=${a%.aar}
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    s="$s -S $d/res"
    p="$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $s \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --custom-package org.cocos2dx.javascript \
  --extra-packages "com.glufine.hospital.glufinelibrary:com.zalberel.lightinglink$p" -F "$t/resources.ap_"
