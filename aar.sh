# Makes the AARs that Maven resolved usable: their classes go to target/classes, and Debian's aapt
# makes R (app and libraries) and target/res.apk from the project's res and theirs.
set -e
rm -rf target/aar target/gen; mkdir -p target/classes target/gen target/aar
n=0 res= pkgs= seen=
for f; do
  n=$((n+1)); d=target/aar/$n; unzip -qo "$f" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -s $d/R.txt ] && pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] || continue
  sum=$(cd $d/res && find . -type f | sort | xargs md5sum | md5sum | cut -c1-32)
  case $seen in *$sum*) ;; *) seen="$seen $sum"; res="$res -S $d/res";; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J target/gen -F target/res.apk
javac -nowarn -d target/classes $(find target/gen -name '*.java')
