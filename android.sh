#!/bin/sh
# Fetches the AARs in aars.txt into target/classes and makes their R classes and resources with aapt.
set -e
cd "$(dirname "$0")"
t=target/aar
if [ ! -d $t/files ]; then
  mkdir -p $t
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
    sed -E 's#(.*):(.*):(.*)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' aars.txt
    echo '</dependencies></project>'; } > $t/pom.xml
  mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=files
fi
res=; mkdir -p $t/r
for a in $t/files/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
done
# aapt 1 reads neither <id name=".."/> nor android:lStar, and framework-res.apk is API 29
rm -rf $t/files/*/res/*-v3?
sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"/>##g' $t/files/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M src/test/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk $res \
  --extra-packages $(sed -n 's/.* package="\([^"]*\)".*/\1/p' $t/files/*/AndroidManifest.xml | paste -sd:) -J $t/r -F $t/resources.ap_
javac -nowarn -d target/classes $(find $t/r -name R.java)
mkdir -p target/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/test/AndroidManifest.xml $PWD/$t/resources.ap_ >target/test-classes/com/android/tools/test_config.properties
