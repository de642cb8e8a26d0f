#!/bin/bash
# Assembles the Eclipse 4.30 IDE workbench with the plug-in in target/workbench:
# the bundles from Maven Central (pom.xml), the non-OSGi ones wrapped into bundles, every jar named
# BSN_VERSION.jar (as the launcher wants), the plug-in unpacked (../target/classes and its libraries,
# built by `mvn package` at the root), and configuration/config.ini listing every bundle.
set -e
cd "$(dirname "$0")"; D=$PWD; E=$D/target/workbench; P=$E/plugins; W=$(mktemp -d)
[ -f ../target/classes/plugin.xml ] || (cd .. && mvn -B -q package -DskipTests)
if [ ! -f $E/.assembled ]; then
  rm -rf $E && mvn -B -q package
  # fold manifest lines to 72 bytes (jar refuses longer ones)
  fold_mf() { python3 -c 'import sys
for l in open(sys.argv[1]).read().splitlines():
    out=l[:72]; l=l[72:]
    while l: out+="\n "+l[:71]; l=l[71:]
    print(out)' "$1" > "$1.f"; mv "$1.f" "$1"; }
  exports() { (cd "$1" && find . -name '*.class' | xargs -n1 dirname | sort -u | sed 's#^\./##; s#/#.#g') | sed "s/\$/;version=\"$2\"/" | paste -sd, ; }
  # xml-apis-ext as a bundle exporting org.w3c.css.sac 1.3.0 (+ svg, smil), which e4.ui.css.core imports
  mkdir -p $W/ext && (cd $W/ext && unzip -qo $P/xml-apis-ext-1.3.04.jar -x 'META-INF/*')
  printf '%s\n' "Manifest-Version: 1.0" "Bundle-ManifestVersion: 2" "Bundle-SymbolicName: xml-apis-ext" "Bundle-Version: 1.3.4" \
   'Export-Package: org.w3c.css.sac;version="1.3.0",org.w3c.css.sac.helpers;version="1.3.0",org.w3c.dom.smil;version="1.0.0",org.w3c.dom.svg;version="1.1.0"' > $W/ext.mf
  jar cfm $P/xml-apis-ext_1.3.4.jar $W/ext.mf -C $W/ext .
  # batik-css and what it needs (not OSGi bundles on Central) as one bundle org.apache.batik.css, which e4.ui.css.core requires
  mkdir -p $W/batik
  for j in batik-css batik-util batik-constants batik-i18n batik-shared-resources xmlgraphics-commons commons-logging; do
    f=$(ls $P/$j-[0-9]*.jar); (cd $W/batik && unzip -qo $f -x 'META-INF/MANIFEST.MF'); rm "$f"
  done
  printf '%s\n' "Manifest-Version: 1.0" "Bundle-ManifestVersion: 2" "Bundle-SymbolicName: org.apache.batik.css" "Bundle-Version: 1.17.0" \
   "Export-Package: $(exports $W/batik 1.17.0)" \
   'Import-Package: org.w3c.css.sac;version="1.3.0",org.w3c.css.sac.helpers;version="1.3.0",org.w3c.dom.svg;resolution:=optional,org.w3c.dom.smil;resolution:=optional' \
   "DynamicImport-Package: *" > $W/batik.mf
  fold_mf $W/batik.mf; jar cfm $P/org.apache.batik.css_1.17.0.jar $W/batik.mf -C $W/batik .
  rm -f $P/xml-apis-ext-1.3.04.jar $P/animal-sniffer-annotations-*.jar $P/osgi.annotation-*.jar
  # rename every jar to BSN_VERSION.jar (the launcher looks for plugins/org.eclipse.osgi_*.jar)
  for j in $P/*.jar; do
    mf=$(unzip -p "$j" META-INF/MANIFEST.MF | tr -d '\r' | sed ':a;N;$!ba;s/\n //g')
    bsn=$(echo "$mf" | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p' | tr -d ' ')
    ver=$(echo "$mf" | sed -n 's/^Bundle-Version: *//p' | tr -d ' ')
    [ -z "$bsn" ] && { echo "NOT A BUNDLE: $j" >&2; continue; }
    [ "$j" != "$P/${bsn}_${ver}.jar" ] && mv "$j" "$P/${bsn}_${ver}.jar"
  done
  # commons-jxpath 1.3 imports servlet, beanutils and jdom as mandatory: make them optional
  python3 optional-imports.py $P/org.apache.commons.jxpath_1.3.jar javax.servlet org.apache.commons.beanutils org.jdom
  touch $E/.assembled
fi
rm -rf $W
# the plug-in, unpacked: the project's classes, the stand-in, the bundle files and Velocity
V=$P/com.vp.vpsde.ec_1.0.0
rm -rf $V && mkdir -p $V/lib && cp -r ../target/classes/. $V/
cp ../target/lib/*.jar $V/lib/
# configuration/config.ini: every bundle; felix.scr, equinox.common/event started at level 2, core.runtime at 4
mkdir -p $E/configuration
B=""
for j in $P/*; do
  f=$(basename $j); bsn=${f%%_*}
  case $bsn in
    org.eclipse.osgi|org.eclipse.equinox.launcher) continue;;
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) e="reference:file:$f@2:start";;
    org.eclipse.core.runtime) e="reference:file:$f@4:start";;
    *) e="reference:file:$f";;
  esac
  B="$B${B:+,\\
 }$e"
done
cat > $E/configuration/config.ini <<INI
osgi.bundles=$B
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
osgi.requiredJavaVersion=17
INI
echo "Workbench assembled in $E"
