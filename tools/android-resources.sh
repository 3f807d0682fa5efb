#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aars holds (their classes go on the
# class path), makes R.java for the app and each library with resources and the resources file
# target/resources.ap_ with aapt, and tells Robolectric where they are.
# Argument: the framework resources that aapt links against.
set -euo pipefail
framework=$1
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes target/test-classes/com/android/tools
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "target/aar/$name"
  case $name in androidx.test.*) out=target/test-classes ;; *) out=target/classes ;; esac
  if [ -f "target/aar/$name/classes.jar" ]; then
    unzip -qo "target/aar/$name/classes.jar" -d "$out"
  fi
done
res=()
for lib in com.android.support.{design,appcompat-v7,recyclerview-v7,cardview-v7,coordinatorlayout,transition,support-compat} \
    com.github.bumptech.glide.glide uk.co.chrisjenx.calligraphy; do
  res+=(-S "target/aar/$lib/res")
done
rm -f target/resources.ap_
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.transition:android.support.compat:com.bumptech.glide:uk.co.chrisjenx.calligraphy \
  -J target/generated-sources/r -F target/resources.ap_
# aapt exits 0 even when it could not write the file.
test -s target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.galrito.videoplayer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" "$PWD/src/main/assets" \
  > target/test-classes/com/android/tools/test_config.properties
