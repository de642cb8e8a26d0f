#!/bin/bash
# Workbench test: assembles the workbench, starts it under Xvfb with the plug-in and a test fragment
# (src/test/eclipse) that drives the plug-in's menu items on examples/library.xml, then checks the log
# (target/test.log) for the plug-in's start, its menus, the model opened and the fragment's result.
set -u
cd "$(dirname "$0")"
./build.sh || exit 1
E=$PWD/target/workbench; T=$PWD/target/test-fragment
rm -rf $T $PWD/target/test-workspace && mkdir -p $T/bin $T/configuration
javac --release 17 -nowarn -d $T/bin -cp "../target/classes:$(ls $E/plugins/*.jar | tr '\n' ':')" ../src/test/eclipse/com/vp/vpsde/ec/*.java || exit 1
jar cfm $E/plugins/com.vp.vpsde.ec.test_1.0.0.jar ../src/test/eclipse/META-INF/MANIFEST.MF -C ../src/test/eclipse fragment.xml -C $T/bin . || exit 1
# the workbench's configuration, with the test fragment added (the workbench of run.sh stays without it)
sed 's#^osgi.bundles=#osgi.bundles=reference:file:com.vp.vpsde.ec.test_1.0.0.jar,#' $E/configuration/config.ini > $T/configuration/config.ini
CONFIGURATION=$T/configuration WORKSPACE=$PWD/target/test-workspace JAVA_OPTS="-Dvpsde.test.model=$(cd .. && pwd)/examples/library.xml -Dvpsde.test.screenshot=$PWD/target/screenshot.png" \
  timeout 300 xvfb-run -a -s "-screen 0 1280x1024x24" ./run.sh > target/test.log 2>&1
status=0
for expected in "MESSAGE Contributing actions..." "[host] Contributed the menu &UML Modeling" \
    "TEST a closed project gives \"Project is closed\"" "[host] Opened the model \"Library\" of project library" \
    "TEST Start opened the model" "TEST file.ImportXMIAction" "TEST modeling.ORMGenerateCodeAction" "TEST modeling.NewDiagramAction" "TEST nickname_French" \
    "TEST teamworks.CommitTeamworkProjectAction" "TEST help.AboutAction" "TEST diagram Book states (StateMachineDiagram) opens in StateDiagramEditor" \
    "TEST file.PrintActiveDiagramAction" \
    "TEST Select All and Copy" "[host] Unloaded the model of project library" "TEST PASSED"; do
  if grep -qF -- "$expected" target/test.log; then echo "ok: $expected"; else echo "MISSING: $expected"; status=1; fi
done
[ $status = 0 ] || { echo "Workbench test failed; the log is eclipse/target/test.log"; grep "TEST FAILED" target/test.log; }
exit $status
