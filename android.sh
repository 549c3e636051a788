#!/usr/bin/env bash
# Unpacks the Android libraries that the pom copied into target/libs (classes into target/classes,
# test-only ones into target/test-classes), then has aapt make every R class and the resource table
# that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/generated-sources/r"
res=() packages=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for f in "$t/libs/$scope"/*; do
    name=$(basename "${f%.*}")
    if [[ $f == *.aar ]]; then
      rm -rf "$t/aar/$name" && mkdir "$t/aar/$name"
      (cd "$t/aar/$name" && jar xf "$f" classes.jar libs res AndroidManifest.xml)
      for j in "$t/aar/$name"/classes.jar "$t/aar/$name"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
      # React Native's resources need appcompat, which is not here, and the modules read no R of it.
      if [ $scope = main ] && [ -d "$t/aar/$name/res" ] && [[ $name != react-* ]]; then
        find "$t/aar/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"/>#<item name="\1" type="id"/>#g' \
          -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
        res+=(-S "$t/aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$name/AndroidManifest.xml" | head -1)")
      fi
    else
      unzip -q -o "$f" -d "$out"
    fi
  done
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
javac -nowarn -d "$t/classes" $(find "$t/generated-sources/r" -name R.java)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.lanlatia.android
PROPS
