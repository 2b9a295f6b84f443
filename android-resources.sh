#!/usr/bin/env bash
# Run by Maven (generate-resources): unpacks the AARs listed in target/aars.txt so that kotlinc and
# Robolectric see their classes, packages the app's and the AARs' resources with Debian's aapt, and
# tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
t=target; gen=$t/gen
rm -rf $t/aars $gen
mkdir -p $t/aars $gen $t/classes $t/test-classes/com/android/tools
res=(); packages=()
for aar in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither aapt2's <id> tag nor android:lStar (API 31, newer than Debian's framework-res).
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $gen -F $t/resources.ap_
# The app keeps its own R.java; the libraries read their ids from these at run time.
rm $gen/com/seldelio/businessinfra/R.java
javac --release 17 -d $t/classes $(find $gen -name R.java)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.seldelio.businessinfra
PROPS
