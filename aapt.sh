#!/bin/bash
# Called by maven-antrun (generate-sources) with every AAR of the build as arguments.
# AAR classes -> target/classes; AAR res + src/main/res -> target/app.apk (Debian aapt2, API 29 framework);
# library R classes (ids of that table) -> target/classes. The app's own R.java is committed and its ids are pinned with --stable-ids.
set -euo pipefail
T=target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/flat $T/rsrc $T/compat $T/app-res.zip && mkdir -p $T/aar $T/flat $T/rsrc $T/compat/res/values $T/classes

# API 31+ framework symbols that the AARs reference but framework-res.apk (API 29) lacks: a tiny package 'android' (id 0x01)
# with the real ids (android.R.attr.lStar, android.R.color.system_*), passed as a second -I. Values are never used at runtime.
{ echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/>'
  id=$((0x0106001d))
  for p in neutral1 neutral2 accent1 accent2 accent3; do for s in 0 10 50 100 200 300 400 500 600 700 800 900 1000; do
    printf '<color name="system_%s_%s">#000</color><public type="color" name="system_%s_%s" id="0x%08x"/>\n' $p $s $p $s $id
    id=$((id + 1)); done; done
  echo '</resources>'; } > $T/compat/res/values/compat.xml
echo '<manifest package="android"/>' > $T/compat/AndroidManifest.xml
aapt2 compile --dir $T/compat/res -o $T/compat/res.zip
aapt2 link -x --manifest $T/compat/AndroidManifest.xml -o $T/compat/compat.apk $T/compat/res.zip

libs=()
for aar in "$@"; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $T/classes; done
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $T/flat/$(basename $d).zip; fi
  if [ -s $d/R.txt ]; then libs+=($d); fi
done
aapt2 compile --dir src/main/res -o $T/app-res.zip
awk '/static final class/ { t = $5 } /public static int [A-Za-z_0-9]+ *= *0x/ { gsub(/[=;]/, " "); n = $4; if (t == "style") gsub("_", ".", n)
  print "hlc.tp06.autocaravanas:" t "/" n " = " $5 }' src/main/java/hlc/tp06/autocaravanas/R.java > $T/stable-ids.txt
# App res as an overlay (-R) so that it may override library resources; ids pinned to R.java by --stable-ids.
aapt2 link -I $FW -I $T/compat/compat.apk --manifest src/main/AndroidManifest.xml -o $T/app.apk --stable-ids $T/stable-ids.txt \
  --output-text-symbols $T/R.txt $T/flat/*.zip -R $T/app-res.zip --auto-add-overlay

# One R class per library package, with that library's R.txt entries and the ids of the linked table.
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  mkdir -p $T/rsrc/${pkg//.//}
  awk -v pkg=$pkg 'NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    ($2 " " $3) in v { c[$2] = c[$2] "    public static " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in c) print "  public static final class " t " {\n" c[t] "  }"; print "}" }' \
    $T/R.txt $d/R.txt > $T/rsrc/${pkg//.//}/R.java
done
javac -nowarn -d $T/classes $(find $T/rsrc -name R.java)
